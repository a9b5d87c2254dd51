/*
 * Runs audio as a bound Android service kept in the foreground. onCreate builds a SoundEngine into
 * a static field that getAudioEngine returns, and onBind hands clients a binder made with this
 * service. onStartCommand raises thread priority and posts a notification that reopens
 * VerticalAlphaSound.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;
import android.util.Log;

import com.tortavel.android.deepware.brainwaves.lite.R;

public class AlphaService extends Service {
	// This is the object that receives interactions from clients.
	public final IBinder binder = new AlphaServiceBinder(this);
	/**
	 * Static, so each onCreate replaces the engine for every caller; it stays null until the first
	 * onCreate.
	 */
	static SoundEngine audioEngine;
	
	public SoundEngine getAudioEngine(){
		return audioEngine;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	@Override
	public void onCreate() {
		Log.d("DWBW Audio Service","onCreate()");
		audioEngine = new SoundEngine();
		super.onCreate();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		  Log.d("DWBW Audio Service","onStartCommand()");
		  Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO); 
		  Intent notificationIntent = new Intent(this, VerticalAlphaSound.class);
		  // Tapping the notification brings an existing VerticalAlphaSound to the front rather
		  // than stacking a new copy.
		  notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
		  PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		  Notification notification = new Notification(R.drawable.ic_launcher, getString(R.string.app_name), System.currentTimeMillis());
		  notification.setLatestEventInfo(this, getString(R.string.app_name), getString(R.string.message_notificacion_area_app_running), pendingIntent);
		  // Each start reuses id 1234, so repeated starts replace the one notification.
		  startForeground(1234, notification);
		  return super.onStartCommand(intent, flags, startId);
	}
}
