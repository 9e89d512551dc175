package host;

import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * Robolectric's media recorder, which keeps the recorder's states but writes no file: here a
 * stopped recording leaves its output file, as Android's does, holding the MPEG-4 header of a
 * recording from a silent microphone (the host has none) and, in its movie header, the time from
 * start to stop. {@link Retriever} reads that length back from any copy of the file, as Android's
 * metadata retriever reads a file's. As on Android, stop() throws a RuntimeException when no valid
 * audio was recorded: the recorder's AAC encoder (at its default 8 kHz) fills its first frame of 1024
 * samples 128 ms after start.
 */
@Implements(MediaRecorder.class)
public class ShadowRecordingMediaRecorder extends ShadowMediaRecorder {

    private long startedAt;

    @Implementation
    @Override
    protected void start() {
        super.start();
        startedAt = SystemClock.uptimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (SystemClock.uptimeMillis() - startedAt < 128) {
            throw new RuntimeException("stop failed.");
        }
        if (getOutputPath() != null) {
            ByteBuffer mp4 = ByteBuffer.allocate(140);
            mp4.putInt(24).put("ftypM4A \0\0\0\0M4A isom".getBytes(StandardCharsets.US_ASCII));
            // moov holding mvhd (version 0): times, a timescale of 1000 and the duration in ms.
            mp4.putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII)).putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII))
                    .putInt(0).putInt(0).putInt(0).putInt(1000).putInt((int) (SystemClock.uptimeMillis() - startedAt))
                    .putInt(0x10000).putShort((short) 0x100).position(mp4.position() + 10);
            mp4.putInt(0x10000).position(mp4.position() + 12);
            mp4.putInt(0x10000).position(mp4.position() + 12);
            mp4.putInt(0x40000000).position(mp4.position() + 24);
            mp4.putInt(2);
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(mp4.array());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Robolectric's metadata retriever, which here also reads a file's duration from its MPEG-4 movie header. */
    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {

        private String path;

        @Implementation
        @Override
        protected void setDataSource(String path) {
            this.path = path;
            super.setDataSource(path);
        }

        @Implementation
        @Override
        protected String extractMetadata(int keyCode) {
            String given = super.extractMetadata(keyCode);
            if (given != null || keyCode != MediaMetadataRetriever.METADATA_KEY_DURATION || path == null) {
                return given;
            }
            try {
                byte[] file = Files.readAllBytes(Paths.get(path));
                int at = new String(file, StandardCharsets.ISO_8859_1).indexOf("mvhd");
                if (at < 0 || file.length < at + 24) {
                    return null;
                }
                ByteBuffer header = ByteBuffer.wrap(file);
                return String.valueOf(header.getInt(at + 20) * 1000L / header.getInt(at + 16));
            } catch (IOException e) {
                return null;
            }
        }
    }
}
