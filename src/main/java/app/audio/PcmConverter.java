/*
 * Converts 8-bit, float, 16-bit big-endian, 24-bit and 32-bit PCM to 16-bit little-endian PCM,
 * keeping sample rate and channel count. onConfigure sets the output format from the input
 * encoding. queueInput then rewrites each input buffer in one pass into a fresh output buffer,
 * choosing the conversion from the configured encoding.
 */
package app.audio;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.BaseAudioProcessor;
import com.google.android.exoplayer2.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmConverter extends BaseAudioProcessor {
    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        ByteBuffer buffer;
        // Input is read by absolute index, so the input position moves only once, at the end.
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int size = limit - position;
        int encoding = inputAudioFormat.encoding;
        switch (encoding) {
            case C.ENCODING_PCM_8BIT:
                // Each unsigned byte becomes a zero low byte and a signed high byte: 0x80 gives 0,
                // 0xFF gives 0x7F00 and 0x00 gives 0x8000.
                buffer = replaceOutputBuffer(size * 2);
                while (position < limit) {
                    buffer.put((byte) 0);
                    buffer.put((byte) ((inputBuffer.get(position) & 255) - 128));
                    position++;
                }
                break;
            case C.ENCODING_PCM_FLOAT:
                // Four bytes become two; values are clamped to [-1, 1] and scaled, so 0.5 gives
                // 16383 and 1.0 gives 32767.
                buffer = replaceOutputBuffer(size / 2);
                for (int offset = position; offset < limit; offset += 4) {
                    float value = inputBuffer.getFloat(offset);
                    int sample = (int) (Util.constrainValue(value, -1.0f, 1.0f) * 32767.0f);
                    buffer.put((byte) (sample & 255));
                    buffer.put((byte) ((sample >> 8) & 255));
                }
                break;
            case C.ENCODING_PCM_16BIT_BIG_ENDIAN:
                // Output is the same size, with each sample's two bytes swapped.
                buffer = replaceOutputBuffer(size);
                while (position < limit) {
                    buffer.put(inputBuffer.get(position + 1));
                    buffer.put(inputBuffer.get(position));
                    position += 2;
                }
                break;
            case C.ENCODING_PCM_24BIT:
                // Keeps the upper two bytes of each little-endian 24-bit sample and drops the
                // lowest, so 6 input bytes make 4.
                buffer = replaceOutputBuffer(((size / 3) * 2));
                while (position < limit) {
                    buffer.put(inputBuffer.get(position + 1));
                    buffer.put(inputBuffer.get(position + 2));
                    position += 3;
                }
                break;
            case C.ENCODING_PCM_32BIT:
                // Keeps bytes 2 and 3, the upper half of each 32-bit sample.
                buffer = replaceOutputBuffer(size / 2);
                while (position < limit) {
                    buffer.put(inputBuffer.get(position + 2));
                    buffer.put(inputBuffer.get(position + 3));
                    position += 4;
                }
                break;
            default:
                // Reached only with an encoding that onConfigure does not convert.
                throw new IllegalStateException();
        }
        ((Buffer) inputBuffer).position(inputBuffer.limit());
        ((Buffer) buffer).flip();
    }

    @Override
    public final AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat) throws AudioProcessor.UnhandledAudioFormatException {
        int encoding = inputAudioFormat.encoding;
        // 16-bit PCM returns NOT_SET. 8-bit, float and the three other PCM forms map to 16-bit
        // with rate and channels kept; anything else throws.
        if (encoding != C.ENCODING_PCM_16BIT) {
            if (encoding != C.ENCODING_PCM_16BIT_BIG_ENDIAN && encoding != C.ENCODING_PCM_24BIT && encoding != C.ENCODING_PCM_32BIT) {
                if (encoding == C.ENCODING_PCM_FLOAT || encoding == C.ENCODING_PCM_8BIT) {
                    return new AudioProcessor.AudioFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, C.ENCODING_PCM_16BIT);
                }
                throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
            }
            return new AudioProcessor.AudioFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, C.ENCODING_PCM_16BIT);
        }

        // NOT_SET leaves the processor inactive, so 16-bit input passes through untouched.
        return AudioProcessor.AudioFormat.NOT_SET;
    }
}
