/*
 * Writes a PCM WAV file whose frame count is fixed when it is created. create derives the block
 * and data sizes, writes the complete 44-byte header at once and keeps the stream open. Each write
 * appends interleaved frames as little-endian bytes and advances frameCounter, never past
 * numFrames. finish reads that counter to pad with silence up to the declared size and closes the
 * stream, so the header always matches the file; discard closes the stream and deletes the file
 * instead. Calls must come in the order create, any number of writes, then finish or discard.
 */
package com.tortavel.android.deepware.brainwaves.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A PCM WAV file whose size is fixed when it is created: the 44-byte header is written at once,
 * then the frames, little-endian. Frames past the declared count are dropped.
 */
public class WavFile {

	private File file;
	private FileOutputStream outputStream;
	private int numChannels;
	private int bytesPerSample;
	private long numFrames;
	private long frameCounter;

	public static WavFile create(File file, int numChannels, long numFrames, int bitDepth, long sampleRate) throws IOException {
		WavFile wavFile = new WavFile();
		wavFile.file = file;
		wavFile.numChannels = numChannels;
		wavFile.numFrames = numFrames;
		// Integer division: a bit depth of 16 gives 2 bytes per sample.
		wavFile.bytesPerSample = bitDepth / 8;
		int blockAlign = numChannels * wavFile.bytesPerSample;
		// Stereo at 16 bits gives a blockAlign of 4, so 11025 frames give a dataSize of 44100
		// bytes.
		long dataSize = numFrames * blockAlign;
		// The RIFF chunk holds the 36 header bytes after it, the data and a pad byte if the data
		// size is odd.
		long chunkSize = 36 + dataSize + (dataSize % 2);
		wavFile.outputStream = new FileOutputStream(file);
		byte[] header = new byte[44];
		putText(header, 0, "RIFF");
		putValue(header, 4, chunkSize, 4);
		putText(header, 8, "WAVE");
		putText(header, 12, "fmt ");
		// A fmt chunk of 16 bytes with format code 1, which is plain PCM in the WAV format.
		putValue(header, 16, 16, 4);
		putValue(header, 20, 1, 2);
		putValue(header, 22, numChannels, 2);
		putValue(header, 24, sampleRate, 4);
		// Bytes per second: at 11025 Hz with a blockAlign of 4, this is 44100.
		putValue(header, 28, sampleRate * blockAlign, 4);
		putValue(header, 32, blockAlign, 2);
		putValue(header, 34, bitDepth, 2);
		putText(header, 36, "data");
		putValue(header, 40, dataSize, 4);
		wavFile.outputStream.write(header);
		return wavFile;
	}

	private static void putText(byte[] buffer, int pos, String text) {
		for (int i = 0; i < text.length(); i++) {
			buffer[pos + i] = (byte) text.charAt(i);
		}
	}

	// Low byte first. For example, 0x1234 in 2 bytes gives 0x34 then 0x12.
	private static void putValue(byte[] buffer, int pos, long value, int bytes) {
		for (int i = 0; i < bytes; i++) {
			buffer[pos + i] = (byte) (value & 0xFF);
			value >>= 8;
		}
	}

	/**
	 * Writes up to numFramesToWrite interleaved frames and returns how many were written.
	 */
	public int write(short[] samples, int numFramesToWrite) throws IOException {
		// Capped at the frames still owed: with numFrames 100, frameCounter 90 and 32 asked for,
		// only 10 are written.
		int frames = (int) Math.min(numFramesToWrite, numFrames - frameCounter);
		byte[] bytes = new byte[frames * numChannels * bytesPerSample];
		for (int i = 0; i < frames * numChannels; i++) {
			// A negative short is sign-extended to long, so its low bytes keep the two's
			// complement form: -2 in 2 bytes gives 0xFE then 0xFF.
			putValue(bytes, i * bytesPerSample, samples[i], bytesPerSample);
		}
		outputStream.write(bytes);
		frameCounter += frames;
		return frames;
	}

	/**
	 * Pads the frames not written with silence, and the data with a byte if its size is odd.
	 */
	public void finish() throws IOException {
		long missing = (numFrames - frameCounter) * numChannels * bytesPerSample;
		long dataSize = numFrames * numChannels * bytesPerSample;
		// The extra byte matches the pad counted in chunkSize: mono 8-bit with 3 frames gives a
		// dataSize of 3 and one pad byte.
		outputStream.write(new byte[(int) (missing + (dataSize % 2))]);
		// After this, write finds no frames owed and writes nothing.
		frameCounter = numFrames;
		outputStream.close();
	}

	public void discard() {
		try {
			outputStream.close();
		} catch (IOException e) {
		}
		// Deleted only after the close attempt, whatever its outcome.
		file.delete();
	}
}
