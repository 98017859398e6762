package app.audio;

import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.BaseAudioProcessor;
import com.google.android.exoplayer2.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmConverter extends BaseAudioProcessor {
    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        ByteBuffer buffer;
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int size = limit - position;
        int encoding = inputAudioFormat.encoding;
        // Every branch writes 16-bit samples low byte first. Afterwards the input is marked fully
        // consumed and the output flipped for reading.
        switch (encoding) {
            case 3:
                // Each unsigned byte becomes a zero low byte and a high byte minus 128: 0x80 gives
                // 0, 0xFF gives 32512.
                buffer = replaceOutputBuffer(size * 2);
                while (position < limit) {
                    buffer.put((byte) 0);
                    buffer.put((byte) ((inputBuffer.get(position) & 255) - 128));
                    position++;
                }
                break;
            case 4:
                // Four input bytes per float give two output bytes. 0.5 becomes 16383, and values
                // beyond ±1 clamp to ±32767.
                buffer = replaceOutputBuffer(size / 2);
                for (int offset = position; offset < limit; offset += 4) {
                    float value = inputBuffer.getFloat(offset);
                    int sample = (int) (Util.constrainValue(value, -1.0f, 1.0f) * 32767.0f);
                    buffer.put((byte) (sample & 255));
                    buffer.put((byte) ((sample >> 8) & 255));
                }
                break;
            case 268435456:
                // Swaps the two bytes of each sample; output size equals input size.
                buffer = replaceOutputBuffer(size);
                while (position < limit) {
                    buffer.put(inputBuffer.get(position + 1));
                    buffer.put(inputBuffer.get(position));
                    position += 2;
                }
                break;
            case 536870912:
                // Keeps bytes 1 and 2 of each three-byte sample, so 12 input bytes give 8.
                buffer = replaceOutputBuffer(((size / 3) * 2));
                while (position < limit) {
                    buffer.put(inputBuffer.get(position + 1));
                    buffer.put(inputBuffer.get(position + 2));
                    position += 3;
                }
                break;
            case 805306368:
                // Keeps bytes 2 and 3 of each four-byte sample.
                buffer = replaceOutputBuffer(size / 2);
                while (position < limit) {
                    buffer.put(inputBuffer.get(position + 2));
                    buffer.put(inputBuffer.get(position + 3));
                    position += 4;
                }
                break;
            default:
                throw new IllegalStateException();
        }
        ((Buffer) inputBuffer).position(inputBuffer.limit());
        ((Buffer) buffer).flip();
    }

    @Override
    public final AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat) throws AudioProcessor.UnhandledAudioFormatException {
        int encoding = inputAudioFormat.encoding;
        // Encoding 2 returns NOT_SET. Encodings 3, 4 and the three large codes map to encoding 2
        // with rate and channels kept; anything else throws.
        if (encoding != 2) {
            if (encoding != 268435456 && encoding != 536870912 && encoding != 805306368) {
                if (encoding == 4 || encoding == 3) {
                    return new AudioProcessor.AudioFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 2);
                }
                throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
            }
            return new AudioProcessor.AudioFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 2);
        }

        return AudioProcessor.AudioFormat.NOT_SET;
    }
}
