// Part of the stand-in for the app's own backend servers (see MediaFiles.java): the media of its streams,
// written in memory after the formats' specifications. Fragmented MP4 (ISO/IEC 14496-12) initialization and
// media segments, as DASH and HLS carry them, of an H.264 video track (ISO/IEC 14496-10: 1280x720 at 24 frames
// a second, High profile; an IDR picture every two seconds, all grey, and P pictures that skip every
// macroblock between) and AAC-LC audio tracks (ISO/IEC 14496-3: 48 kHz stereo, silent frames), one of each
// language. What a frame shows doesn't matter: the boxes, the parameter sets and the samples parse.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

final class MediaSegments {

    // As the DASH manifests say: codecs avc1.64001F (High profile, level 3.1) and mp4a.40.2 (AAC-LC).
    private static final int WIDTH = 1280, HEIGHT = 720, FRAMES_PER_SECOND = 24, SAMPLE_RATE = 48000;
    private static final int KEY_FRAME_INTERVAL = 2 * FRAMES_PER_SECOND;
    private static final int MACROBLOCKS = (WIDTH / 16) * (HEIGHT / 16);
    private static final int SYNC_SAMPLE = 0x02000000, NON_SYNC_SAMPLE = 0x01010000;

    /** A track of a stream, its ISO 639 language for audio, null for video. */
    record Track(int id, String language) {
        boolean video() { return language == null; }
        int timescale() { return video() ? FRAMES_PER_SECOND * 1000 : SAMPLE_RATE; }
        /** Each sample's duration in the timescale: a frame, or an AAC frame's 1024 samples. */
        int sampleDuration() { return video() ? 1000 : 1024; }
    }

    private MediaSegments() {}

    /** The initialization segment (ftyp, moov) that describes the tracks. */
    static byte[] init(Track... tracks) {
        return concat(box("ftyp", out -> {
            out.writeBytes("iso6");
            out.writeInt(0);
            out.writeBytes("iso6dashmsix");
        }), box("moov", out -> {
            out.write(box("mvhd", mvhd -> {
                mvhd.writeInt(0);
                mvhd.writeLong(0);
                mvhd.writeInt(1000);
                mvhd.writeInt(0);
                mvhd.writeInt(0x00010000);
                mvhd.writeShort(0x0100);
                mvhd.write(new byte[10]);
                matrix(mvhd);
                mvhd.write(new byte[24]);
                mvhd.writeInt(tracks.length + 1);
            }));
            for (Track track : tracks) out.write(trak(track));
            out.write(box("mvex", mvex -> {
                for (Track track : tracks) {
                    mvex.write(box("trex", trex -> {
                        trex.writeInt(0);
                        trex.writeInt(track.id());
                        trex.writeInt(1);
                        trex.writeInt(track.sampleDuration());
                        trex.writeInt(0);
                        trex.writeInt(0);
                    }));
                }
            }));
        }));
    }

    /**
     * The media segment (moof, mdat) numbered sequence of the tracks' samples that start from second from
     * up to second to of the stream's timeline.
     */
    static byte[] segment(long sequence, long from, long to, Track... tracks) {
        byte[][] data = new byte[tracks.length][];
        int[][] sizes = new int[tracks.length][];
        long[] first = new long[tracks.length];
        for (int t = 0; t < tracks.length; t++) {
            Track track = tracks[t];
            first[t] = ceilDiv(from * track.timescale(), track.sampleDuration());
            int count = (int) (ceilDiv(to * track.timescale(), track.sampleDuration()) - first[t]);
            ByteArrayOutputStream samples = new ByteArrayOutputStream();
            sizes[t] = new int[count];
            for (int i = 0; i < count; i++) {
                byte[] sample = track.video() ? frame(first[t] + i) : SILENT_AAC_FRAME;
                sizes[t][i] = sample.length;
                samples.writeBytes(sample);
            }
            data[t] = samples.toByteArray();
        }
        // The data offsets count from the moof's start, whose size doesn't depend on them.
        int moofSize = moof(sequence, tracks, first, sizes, data, 0).length;
        return concat(moof(sequence, tracks, first, sizes, data, moofSize + 8), box("mdat", out -> {
            for (byte[] bytes : data) out.write(bytes);
        }));
    }

    private static byte[] moof(long sequence, Track[] tracks, long[] first, int[][] sizes, byte[][] data, int dataOffset) {
        return box("moof", out -> {
            out.write(box("mfhd", mfhd -> {
                mfhd.writeInt(0);
                mfhd.writeInt((int) sequence);
            }));
            int offset = dataOffset;
            for (int t = 0; t < tracks.length; t++) {
                Track track = tracks[t];
                int[] trackSizes = sizes[t];
                long start = first[t];
                int trackOffset = offset;
                out.write(box("traf", traf -> {
                    traf.write(box("tfhd", tfhd -> {
                        tfhd.writeInt(0x020000); // default-base-is-moof
                        tfhd.writeInt(track.id());
                    }));
                    traf.write(box("tfdt", tfdt -> {
                        tfdt.writeInt(0x01000000);
                        tfdt.writeLong(start * track.sampleDuration());
                    }));
                    traf.write(box("trun", trun -> {
                        trun.writeInt(0x000601); // data offset, each sample's size and flags
                        trun.writeInt(trackSizes.length);
                        trun.writeInt(trackOffset);
                        for (int i = 0; i < trackSizes.length; i++) {
                            trun.writeInt(trackSizes[i]);
                            trun.writeInt(!track.video() || (start + i) % KEY_FRAME_INTERVAL == 0 ? SYNC_SAMPLE : NON_SYNC_SAMPLE);
                        }
                    }));
                }));
                offset += data[t].length;
            }
        });
    }

    private static byte[] trak(Track track) {
        return box("trak", out -> {
            out.write(box("tkhd", tkhd -> {
                tkhd.writeInt(3); // enabled, in the movie
                tkhd.writeLong(0);
                tkhd.writeInt(track.id());
                tkhd.writeInt(0);
                tkhd.writeInt(0);
                tkhd.writeLong(0);
                tkhd.writeShort(0);
                tkhd.writeShort(track.video() ? 0 : 1);
                tkhd.writeShort(track.video() ? 0 : 0x0100);
                tkhd.writeShort(0);
                matrix(tkhd);
                tkhd.writeInt(track.video() ? WIDTH << 16 : 0);
                tkhd.writeInt(track.video() ? HEIGHT << 16 : 0);
            }));
            out.write(box("mdia", mdia -> {
                mdia.write(box("mdhd", mdhd -> {
                    mdhd.writeInt(0);
                    mdhd.writeLong(0);
                    mdhd.writeInt(track.timescale());
                    mdhd.writeInt(0);
                    // The language's ISO 639-2 code, five bits a letter.
                    String code = track.video() ? "und" : new Locale(track.language()).getISO3Language();
                    mdhd.writeShort((code.charAt(0) - 0x60) << 10 | (code.charAt(1) - 0x60) << 5 | (code.charAt(2) - 0x60));
                    mdhd.writeShort(0);
                }));
                mdia.write(box("hdlr", hdlr -> {
                    hdlr.writeInt(0);
                    hdlr.writeInt(0);
                    hdlr.writeBytes(track.video() ? "vide" : "soun");
                    hdlr.write(new byte[12]);
                    hdlr.writeBytes(track.video() ? "Video\0" : "Audio\0");
                }));
                mdia.write(box("minf", minf -> {
                    minf.write(track.video() ? box("vmhd", vmhd -> {
                        vmhd.writeInt(1);
                        vmhd.writeLong(0);
                    }) : box("smhd", smhd -> {
                        smhd.writeInt(0);
                        smhd.writeInt(0);
                    }));
                    minf.write(box("dinf", dinf -> dinf.write(box("dref", dref -> {
                        dref.writeInt(0);
                        dref.writeInt(1);
                        dref.write(box("url ", url -> url.writeInt(1))); // the data is in this file
                    }))));
                    minf.write(box("stbl", stbl -> {
                        stbl.write(box("stsd", stsd -> {
                            stsd.writeInt(0);
                            stsd.writeInt(1);
                            stsd.write(track.video() ? avc1() : mp4a());
                        }));
                        // No samples here: the segments' fragments hold them.
                        for (String table : new String[] {"stts", "stsc", "stco"}) stbl.write(box(table, empty -> empty.writeLong(0)));
                        stbl.write(box("stsz", stsz -> {
                            stsz.writeLong(0);
                            stsz.writeInt(0);
                        }));
                    }));
                }));
            }));
        });
    }

    private static void matrix(DataOutputStream out) throws IOException {
        for (int value : new int[] {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) out.writeInt(value);
    }

    private static byte[] avc1() {
        return box("avc1", out -> {
            out.write(new byte[6]);
            out.writeShort(1);
            out.write(new byte[16]);
            out.writeShort(WIDTH);
            out.writeShort(HEIGHT);
            out.writeInt(0x00480000); // 72 dpi
            out.writeInt(0x00480000);
            out.writeInt(0);
            out.writeShort(1);
            out.write(new byte[32]);
            out.writeShort(0x0018);
            out.writeShort(-1);
            out.write(box("avcC", avcc -> {
                byte[] sps = nal(0x67, SPS), pps = nal(0x68, PPS);
                avcc.write(new byte[] {1, sps[1], sps[2], sps[3], (byte) 0xFF, (byte) 0xE1});
                avcc.writeShort(sps.length);
                avcc.write(sps);
                avcc.write(1);
                avcc.writeShort(pps.length);
                avcc.write(pps);
                // High profile: 4:2:0, 8-bit samples, no SPS extensions.
                avcc.write(new byte[] {(byte) 0xFD, (byte) 0xF8, (byte) 0xF8, 0});
            }));
        });
    }

    private static byte[] mp4a() {
        return box("mp4a", out -> {
            out.write(new byte[6]);
            out.writeShort(1);
            out.writeLong(0);
            out.writeShort(2);
            out.writeShort(16);
            out.writeInt(0);
            out.writeInt(SAMPLE_RATE << 16);
            out.write(box("esds", esds -> {
                esds.writeInt(0);
                // ES_Descriptor, DecoderConfigDescriptor (MPEG-4 audio, an audio stream), the
                // AudioSpecificConfig (AAC-LC, 48 kHz, two channels), SLConfigDescriptor.
                esds.write(new byte[] {0x03, 25, 0, 0, 0, 0x04, 17, 0x40, 0x15, 0, 0x18, 0, 0, 1, (byte) 0xF4, 0, 0, 1, (byte) 0xF4, 0,
                        0x05, 2, 0x11, (byte) 0x90, 0x06, 1, 0x02});
            }));
        });
    }

    /** Sequence parameter set: High profile, level 3.1, 4:2:0, POC type 2, one reference frame, 80x45 macroblocks. */
    private static final byte[] SPS = new Bits().u(8, 100).u(8, 0).u(8, 31).ue(0)
            .ue(1).ue(0).ue(0).u(1, 0).u(1, 0)
            .ue(0).ue(2).ue(1).u(1, 0).ue(WIDTH / 16 - 1).ue(HEIGHT / 16 - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0).rbsp();

    /** Picture parameter set: CAVLC, one slice group, no weighted prediction, QP 26. */
    private static final byte[] PPS = new Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0)
            .se(0).se(0).se(0).u(1, 0).u(1, 0).u(1, 0).rbsp();

    /** A silent AAC-LC raw data block: a channel pair with no scale factor bands, then END. */
    private static final byte[] SILENT_AAC_FRAME = silentAacFrame();

    private static byte[] silentAacFrame() {
        Bits bits = new Bits().u(3, 1).u(4, 0).u(1, 0);
        for (int channel = 0; channel < 2; channel++) bits.u(8, 100).u(1, 0).u(2, 0).u(1, 0).u(6, 0).u(1, 0).u(3, 0);
        return bits.u(3, 7).aligned();
    }

    /**
     * The video sample of frame number index, its NAL unit behind a four-byte length: an IDR slice every
     * KEY_FRAME_INTERVAL frames whose macroblocks are Intra 16x16 DC-predicted with no residual (grey), else a P
     * slice that skips every macroblock.
     */
    private static byte[] frame(long index) {
        int inGroup = (int) (index % KEY_FRAME_INTERVAL);
        byte[] nal;
        if (inGroup == 0) {
            Bits slice = new Bits().ue(0).ue(7).ue(0).u(4, 0).ue((int) (index / KEY_FRAME_INTERVAL % 2)).u(1, 0).u(1, 0).se(0);
            for (int i = 0; i < MACROBLOCKS; i++) slice.ue(3).ue(0).se(0).u(1, 1);
            nal = nal(0x65, slice.rbsp());
        } else {
            nal = nal(0x41, new Bits().ue(0).ue(5).ue(0).u(4, inGroup % 16).u(1, 0).u(1, 0).u(1, 0).se(0).ue(MACROBLOCKS).rbsp());
        }
        return ByteBuffer.allocate(4 + nal.length).putInt(nal.length).put(nal).array();
    }

    /** A NAL unit: its header byte, then the payload with emulation prevention bytes. */
    private static byte[] nal(int header, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (byte b : rbsp) {
            if (zeros == 2 && (b & 0xFF) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    /** Writes bits, most significant first, with H.264's Exp-Golomb codes. */
    private static final class Bits {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private int current, count;

        Bits u(int n, long value) {
            for (int i = n - 1; i >= 0; i--) {
                current = current << 1 | (int) (value >> i & 1);
                if (++count == 8) {
                    bytes.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int length = 32 - Integer.numberOfLeadingZeros(value + 1);
            return u(length - 1, 0).u(length, value + 1);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        /** Zeros up to the byte's end. */
        byte[] aligned() {
            while (count != 0) u(1, 0);
            return bytes.toByteArray();
        }

        /** The RBSP's stop bit, then zeros up to the byte's end. */
        byte[] rbsp() {
            return u(1, 1).aligned();
        }
    }

    private interface Body {
        void write(DataOutputStream out) throws IOException;
    }

    /** A box: its size, its type, then what the body writes. */
    private static byte[] box(String type, Body body) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(0);
            out.write(type.getBytes(StandardCharsets.US_ASCII));
            body.write(out);
            byte[] box = bytes.toByteArray();
            ByteBuffer.wrap(box).putInt(0, box.length);
            return box;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        return ByteBuffer.allocate(a.length + b.length).put(a).put(b).array();
    }

    private static long ceilDiv(long a, long b) {
        return (a + b - 1) / b;
    }
}
