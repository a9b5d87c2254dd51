/*
 * Records audio to a WAV file in two stages. Samples are first packed little-endian into a
 * temporary file. Closing then converts that file into a WAV through WavFile, with a frame count
 * taken from the temp file's length. All access goes through the synchronized handle, which
 * expects open, then any number of writes, then close.
 */
package com.tortavel.android.deepware.brainwaves.core;

import com.tortavel.android.deepware.brainwaves.util.FileUtil;
import com.tortavel.android.deepware.brainwaves.util.WavFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class WavWriter extends ActivityRef  {
	
	private int channels;
	private FileOutputStream outputStream;
	private byte[] buffer;
	private int bufferPos;
	private short[] samples;
	private String fileName;
	private long sampleRate;
	private File tempFile;
	private String tempFileName;
	private String folder;
	private int bitDepth;
	private int bytesPerValue;	
	private int bytesPerSample;
	
	/**
	 * bytes is how many low-order bytes of each value get written, and depth is the header's bit
	 * depth; depth 16 gives bytesPerSample 2.
	 */
	public WavWriter(String folder, String fileName, int numChans, int bytes, int depth, long rate) {
		buffer = new byte[4096];
		samples = new short[2048];
		this.folder = folder;
		this.fileName = fileName;
		this.channels = numChans;
		this.sampleRate = rate;
		this.bytesPerValue = bytes;
		this.bitDepth = depth;
		this.bytesPerSample = bitDepth / 8;
	}

	private void openFile() {
		logWarning("open()");
		bufferPos = 0;
		// The current time in milliseconds gives each temp file a distinct name.
		tempFileName = "DeepwareBrainwaves_"+System.currentTimeMillis()+".tmp";
		tempFile = FileUtil.getFileIn(folder, tempFileName);
		FileUtil.createFile(tempFile);
		if (!tempFile.exists()) {
			logWarning("cagada");
			tempFile = FileUtil.getFileIn(folder, tempFileName);
		}
		try {
			outputStream = new FileOutputStream(tempFile);	
		} catch (FileNotFoundException e) {
			log("Error opening data stream!", 2);
		}
	}

	/**
	 * numSamples counts frames, and each frame consumes one value per channel from values,
	 * starting at offset. Each value is written low byte first, so 0x1234 with two bytes gives
	 * 0x34 then 0x12. The 4096-byte buffer goes to the stream only when it is full.
	 */
	private void writeSamples(final short[] values, int offset, int numSamples) {
		long value;
		for (int i = 0; i < numSamples; i++) {
			for (int channel = 0; channel < channels; channel++) {
				try {
					value = values[offset++];
					for (int byteIndex = 0; byteIndex < bytesPerValue; byteIndex++) {
						if (bufferPos == 4096 && outputStream != null) {
							outputStream.write(buffer, 0, 4096);
							bufferPos = 0;
						}
						buffer[bufferPos] = (byte)(value & 0xFF);
						value >>= 8;
						bufferPos++;
					}
				} catch(Exception e) {
					// Any exception, including reading past the end of the caller's array,
					// drops the rest of this call.
					log("Error writing data stream!", 2);
					return;
				}
			}
		}
	}

	private void closeFile() {
		logWarning("close()");
		WavFile wavFile = null;
		if (outputStream != null) {
			try {
				if (bufferPos > 0)
					outputStream.write(buffer, 0, bufferPos);
				outputStream.flush();
				outputStream.close();
				outputStream = null;
			} catch (Exception e) {
				log("Error closing data stream!", 2);
			}
		}

		File file = FileUtil.getFileIn(folder, fileName);

		// Frames are the byte count divided by channels and by bytes per sample: 8192 bytes, 2
		// channels and 2 bytes give 2048 frames.
		long numFrames = tempFile.length() / (long)channels / (long)bytesPerSample;

		try {
		  wavFile = WavFile.create(file, channels, numFrames, bitDepth, sampleRate);
		} catch (Exception e) {
			log("Error setting WAV header!", 2);
		}
		
		if (wavFile != null) {
			FileInputStream dataInputStream = null;
			try {
				dataInputStream = new FileInputStream(tempFile);
				if (dataInputStream == null) {
					return;
				}								
			} catch (FileNotFoundException e) {
				log("Error reading temp file!", 2);
				wavFile.discard();
				return;
			}

			try {
				// Each pass reinterprets the 4096 bytes as 2048 little-endian shorts and passes
				// wavFile.write the count of whole frames that were read.
				int read;
				// The write buffer is reused here, since the output stream is already closed.
				while ((read = dataInputStream.read(buffer)) != -1) {
					ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
					wavFile.write(samples, read / channels / bytesPerSample);
				}
			} catch (Exception e) {
				log("Error setting WAV body!", 2);
			}

			try {
				dataInputStream.close();
			} catch (IOException e) {
				log("Error closing data stream!", 2);
			}

			try {
				wavFile.finish();
			} catch (IOException e) {
				log("Error closing WAV file!", 2);
				e.printStackTrace();
			}

			if (!tempFile.delete()) {
				log("Error deleting temporary file!", 2);
			}

		}
	}

	/**
	 * Synchronized, so opens, writes and closes from different threads run one at a time; codes
	 * other than 0, 1 and 2 are ignored.
	 */
	public synchronized void handle(int what, short[] buffer, int offset, int numSamples) {
		// 1 = write samples, 0 = open, 2 = close
		if (what == 1)
			writeSamples(buffer, offset, numSamples);
		else if (what == 0) {
			openFile();
		} else if (what == 2) {
			closeFile();
		}
	} 
	
}
