/*
 * Reads an AC-3 or E-AC-3 syncframe header bit by bit and reports its mime type, channel count,
 * sample rate, frame size in bytes and sample count. parseFormat peeks at the stream identifier to
 * pick a branch. Each branch then reads its fields in bitstream order and skips the ones it does
 * not need. getFrameSize turns an AC-3 sample rate code and frame size code into bytes using the
 * constant tables. Results come back in an immutable SyncFrameInfo.
 */
package app.audio;

import com.google.android.exoplayer2.util.ParsableBitArray;

/**
 * Utility methods for AC-3 and E-AC-3 audio streams.
 */
public final class Ac3Util {
    /**
     * Bit rates in kbit/s, indexed by frame size code / 2; with 19 entries, frame size codes 0 to
     * 37 are in range.
     */
    public static final int[] BITRATES = {
            32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640
    };

    /**
     * Used only at 44.1 kHz: getFrameSize adds the frame size code's low bit and doubles the sum.
     */
    public static final int[] BITRATES_44_1 = {
            69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393
    };

    /**
     * Indexed by the 2-bit numblkscod; parseFormat counts 256 samples per block.
     */
    public static final int[] BLOCKS_PER_SYNCFRAME = {1, 2, 3, 6};
    /**
     * Indexed by the 2-bit fscod; code 3 has no entry, and each parser handles it separately.
     */
    public static final int[] SAMPLE_RATES = {48000, 44100, 32000};
    /**
     * Used by E-AC-3 when fscod is 3, indexed by the next 2 bits.
     */
    public static final int[] HALF_SAMPLE_RATES = {24000, 22050, 16000};
    /**
     * Channel count for each 3-bit acmod, before any LFE channel is added.
     */
    public static final int[] CHANNEL_COUNTS = {2, 1, 2, 3, 3, 4, 4, 5};

    /**
     * Returns the AC-3 frame size in bytes.
     *
     * @param sampleRateCode The sample rate code (index into the sample rates).
     * @param frameSizeCode The frame size code.
     * @return The frame size in bytes, or -1 if a code was invalid.
     */
    public static int getFrameSize(int sampleRateCode, int frameSizeCode) {
        // Codes in a pair share a bit rate. Example: 48 kHz (code 0) with frameSizeCode 10 gives
        // index 5, rate 80 and 4 × 80 = 320 bytes; 44.1 kHz (code 1) with frameSizeCode 11 gives 2
        // × (174 + 1) = 350 bytes.
        int bitrateIndex = frameSizeCode / 2;
        // frameSizeCode < 0 is tested on its own because -1 / 2 is 0 in Java and would pass the
        // index check.
        if ((sampleRateCode < 0 || sampleRateCode >= SAMPLE_RATES.length)
                || (frameSizeCode < 0 || bitrateIndex >= BITRATES.length)) {
            return -1;
        }
        int bitrate = BITRATES[bitrateIndex];
        if (SAMPLE_RATES[sampleRateCode] == 44100) {
            return 2 * (BITRATES_44_1[bitrateIndex] + (frameSizeCode % 2));
        }
        // 32 kHz uses 6 bytes per kbit/s and 48 kHz uses 4; bit rate 64 gives 384 or 256 bytes.
        return SAMPLE_RATES[sampleRateCode] == 32000 ? (6 * bitrate) : (4 * bitrate);
    }

    /**
     * Returns the AC-3 or E-AC-3 format given the full syncframe.
     */
    public static SyncFrameInfo parseFormat(ParsableBitArray frame) {
        // The frame must sit at the syncframe start and hold the whole header. The position is not
        // restored afterwards; it stays after the last field read.
        int previousPosition = frame.getPosition();
        // Peeks at the 5 bits after the first 40, then restores the position so either branch
        // parses from the start. Values above 10 select the E-AC-3 layout.
        frame.skipBits(40);
        boolean lsbFormat = (frame.readBits(5) > 10);
        frame.setPosition(previousPosition);

        String mimeType;
        int sampleRate;
        int frameSize;
        int sampleCount;
        int channelCount;
        if (lsbFormat) { // E-AC-3 bitstream.
            frame.skipBits(16);
            int strmType = frame.readBits(2);
            switch (strmType) {
                case 0:
                    strmType = 0;
                    break;
                case 1:
                    strmType = 1;
                    break;
                case 2:
                    strmType = 2;
                    break;
                default:
                    strmType = -1;
                    break;
            }
            frame.skipBits(3); // substreamid
            // The field counts 16-bit words minus one: 767 gives (767 + 1) × 2 = 1536 bytes.
            frameSize = (frame.readBits(11) + 1) * 2;
            int fscod = frame.readBits(2);
            int blockCount;
            int numblkscod;
            // numblkscod is forced to 3 so later checks treat this frame as six blocks.
            if (fscod == 0x03) { // fscod2
                blockCount = 6;
                numblkscod = 0x03;
                sampleRate = HALF_SAMPLE_RATES[frame.readBits(2)];
            } else {
                numblkscod = frame.readBits(2);
                blockCount = BLOCKS_PER_SYNCFRAME[numblkscod];
                sampleRate = SAMPLE_RATES[fscod];
            }
            // Example: numblkscod 3 gives 1536 samples; numblkscod 0 gives 256.
            sampleCount = 256 * blockCount;
            int acmod = frame.readBits(3);
            boolean lfeon = frame.readBit();
            // Example: acmod 7 (5 channels) with lfeon set gives 6.
            channelCount = CHANNEL_COUNTS[acmod] + (lfeon ? 1 : 0);
            // Every optional field from here on must be skipped in exact order. One bit too many
            // or too few shifts every later read, including the addbsi bits that choose the mime
            // type.
            frame.skipBits(10); // bsid (5), dialnorm (5)
            if (frame.readBit()) { // compre
                frame.skipBits(8); // compr
            }
            if (acmod == 0x00) { // if(acmod==0)
                frame.skipBits(5); // dialnorm2
                if (frame.readBit()) { // compr2e
                    frame.skipBits(8); // compr2
                }
            }
            // Because && short-circuits, the flag bit is read only for strmType 1. The same
            // pattern recurs below, so a flag is consumed only when its condition holds.
            if (strmType == 0x01 && frame.readBit()) { // if(strmtyp==0x1)
                frame.skipBits(16); // chanmap
            }
            if (frame.readBit()) { // mixmdate
                if (acmod > 2) { // if(acmod>2)
                    frame.skipBits(2); // dmixmod
                }
                if ((acmod & 0x01) != 0 && acmod > 2) { // if(acmod&0x1&&acmod>2)
                    frame.skipBits(6); // ltrtcmixlev, lorocmixlev
                }
                if ((acmod & 0x04) != 0) { // if(acmod&0x4)
                    frame.skipBits(6); // ltrsurmixlev, lorosurmixlev
                }
                if (lfeon && frame.readBit()) { // if(lfeon)
                    frame.skipBits(5); // lfemixlevcod
                }
                if (strmType == 0x0) { // if(strmtyp==0x0)
                    if (frame.readBit()) { // pgmscle
                        frame.skipBits(6); // pgmscl
                    }
                    if (acmod == 0x0 && frame.readBit()) { // if(acmod==0x0){if(pgmscl2e)
                        frame.skipBits(6); // pgmscl2
                    }
                    if (frame.readBit()) { // extpgmscle
                        frame.skipBits(6); // extpgmscl
                    }
                    // mixdef 0 adds nothing; 1, 2 and 3 add 5 bits, 12 bits and a variable block.
                    int mixdef = frame.readBits(2); // mixdef
                    if (mixdef == 0x1) { // if(mixdef==0x1)
                        frame.skipBits(5); // premixcmpsel, drcsrc, premixcmpscl
                    } else if (mixdef == 0x2) { // if(mixdef==0x2)
                        frame.skipBits(12); // mixdata
                    } else if (mixdef == 0x3) { // if(mixdef==0x3)
                        int mixdeflen = frame.readBits(5); // mixdeflen
                        if (frame.readBit()) {
                            frame.skipBits(5);
                            if (frame.readBit()) {
                                frame.skipBits(4);
                            }
                            if (frame.readBit()) {
                                frame.skipBits(4);
                            }
                            if (frame.readBit()) {
                                frame.skipBits(4);
                            }
                            if (frame.readBit()) {
                                frame.skipBits(4);
                            }
                            if (frame.readBit()) {
                                frame.skipBits(4);
                            }
                            if (frame.readBit()) {
                                frame.skipBits(4);
                            }
                            if (frame.readBit()) {
                                frame.skipBits(4);
                            }
                            if (frame.readBit()) {
                                if (frame.readBit()) {
                                    frame.skipBits(4);
                                }
                                if (frame.readBit()) {
                                    frame.skipBits(4);
                                }
                            }
                        }
                        if (frame.readBit()) {
                            frame.skipBits(5);
                            if (frame.readBit()) {
                                frame.skipBits(7);
                                if (frame.readBit()) {
                                    frame.skipBits(8);
                                }
                            }
                        }
                        // Example: mixdeflen 3 skips 40 bits. byteAlign then moves to the next
                        // byte boundary and does nothing if already aligned.
                        frame.skipBits((mixdeflen + 2) * 8); // mixdata
                        frame.byteAlign(); // mixdatafill
                    }
                    if (acmod < 0x2) { // if(acmod<0x2)
                        if (frame.readBit()) { // paninfoe
                            frame.skipBits(14); // panmean, paninfo
                        }
                        if (acmod == 0x0 && frame.readBit()) { // if(acmod==0)
                            frame.skipBits(14); // paninfo2
                        }
                    }

                    if (frame.readBit()) { // frmmixcfginfoe
                        // A single block has one 5-bit field and no per-block flag. Otherwise each
                        // of blockCount blocks carries its own flag.
                        if (numblkscod == 0x0) { // if(numblks==1)
                            frame.skipBits(5); // blkmixcfginfo[0]
                        } else {
                            for (int blk = 0; blk < blockCount; blk++) {
                                if (frame.readBit()) { // blkmixcfginfoe
                                    frame.skipBits(5); // blkmixcfginfo[blk]
                                }
                            }
                        }
                    }
                }
            }

            if (frame.readBit()) { // infomdate
                frame.skipBits(5); // bsmod
                if (acmod == 0x2) { // if(acmod==0x2)
                    frame.skipBits(4); // dsurmod
                }
                if (acmod >= 0x6) { // if(acmod>=0x6)
                    frame.skipBits(2); // dsurexmod
                }
                if (frame.readBit()) { // audprodie
                    frame.skipBits(8); // mixlevel, roomtyp, adconvtyp
                }
                if (acmod == 0 && frame.readBit()) { // if(acmod==0x0){if(audprodi2e)
                    frame.skipBits(8); // audprodi2
                }
                if (fscod < 0x3) { // if(fscod<0x3)
                    frame.skipBit(); // sourcefscod
                }
            } // endif(infomdate)

            if (strmType == 0x0 && numblkscod != 0x03) { // if(strmtyp==0x0)
                frame.skipBit(); // convsync
            }
            // With numblkscod 3, frmsizecod is present without a flag bit; otherwise a flag bit is
            // read first.
            if (strmType == 0x2 && (numblkscod == 0x03 || frame.readBit())) {
                frame.skipBits(6); // frmsizecod
            }

            boolean hasExtraBoxes = frame.readBit(); // addbsie
            if (hasExtraBoxes) {
                int addBsil = frame.readBits(6); // addbsil
                int addBsi = frame.readBits(8); // addbsi
                // Only addbsil 1 together with addbsi 1 gives "audio/eac3-joc".
                if (addBsi == 0x1 && addBsil == 0x1) {
                    mimeType = "audio/eac3-joc";
                } else {
                    mimeType = "audio/eac3";
                }
            } else {
                mimeType = "audio/eac3";
            }

        } else { // AC-3 bitstream.
            // Skips the 16-bit sync word and 16-bit CRC.
            frame.skipBits(32); // sync frame
            int fscod = frame.readBits(2);
            int bitStreamIdentification = frame.readBits(6);

            // fscod 3 gives a null mime type and a sample rate of -1. getFrameSize's range check
            // also gives a frame size of -1, but parsing continues.
            mimeType = fscod == 3 ? null : "audio/ac3";
            frameSize = getFrameSize(fscod, bitStreamIdentification);

            frame.skipBits(8); // bsid, bsmod
            int acmod = frame.readBits(3);
            // The 2-bit fields before lfeon depend on acmod: cmixlev for 3, 5 and 7, surmixlev for
            // 4 to 7, dsurmod for 2. Example: acmod 7 skips 4 bits and acmod 1 skips none.
            if ((acmod & 0x01) != 0 && acmod != 1) {
                frame.skipBits(2); // cmixlev
            }
            if ((acmod & 0x04) != 0) {
                frame.skipBits(2); // surmixlev
            }
            if (acmod == 0x02) {
                frame.skipBits(2); // dsurmod
            }
            sampleRate = fscod < 3 ? SAMPLE_RATES[fscod] : -1;
            boolean lfeon = frame.readBit();
            channelCount = CHANNEL_COUNTS[acmod] + (lfeon ? 1 : 0);
            sampleCount = 1536;
        }
        return new SyncFrameInfo(mimeType, channelCount, sampleRate, frameSize, sampleCount);
    }

    /** Stores AC-3 frame (syncframe) data. */
    public static final class SyncFrameInfo {
        /** The audio sample mime type. */
        public final String mimeType;
        /** The number of audio channels. */
        public final int channelCount;
        /** The audio sample rate. */
        public final int sampleRate;
        /** The frame size in bytes. */
        public final int frameSize;
        /** The number of audio samples represented by the frame. */
        public final int sampleCount;

        /**
         * Stores values unchecked, so -1 and null from a header with fscod 3 reach callers.
         */
        public SyncFrameInfo(String mimeType, int channelCount, int sampleRate, int frameSize,
                              int sampleCount) {
            this.mimeType = mimeType;
            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.frameSize = frameSize;
            this.sampleCount = sampleCount;
        }
    }
}
