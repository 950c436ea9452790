// Stand-in for the app's server: generates its media (solid-colour H.264 clips in MP4 and MPEG-TS, PNG images).
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import javax.imageio.ImageIO;

/** Clips are 10 frames of one 16x16 I_PCM macroblock (H.264 baseline), spread over the video's runtime. */
final class Clips {
    static final int FRAMES = 10;

    static int rgb(String key) {
        return Color.HSBtoRGB((key.hashCode() & 0xFFFF) % 360 / 360f, 0.55f, 0.75f);
    }

    static byte[] png(String key, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[w * h];
        Arrays.fill(px, rgb(key));
        img.setRGB(0, 0, w, h, px, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Writes NAL units bit by bit (exp-Golomb for ue), then adds the emulation-prevention bytes. */
    static final class Bits {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int acc, n;
        Bits(int header) { out.write(header); }
        Bits u(int bits, int v) {
            for (int i = bits - 1; i >= 0; i--) {
                acc = acc << 1 | (v >> i & 1);
                if (++n == 8) { out.write(acc); acc = n = 0; }
            }
            return this;
        }
        Bits ue(int v) { int len = 32 - Integer.numberOfLeadingZeros(v + 1); return u(len - 1, 0).u(len, v + 1); }
        Bits align() { while (n != 0) u(1, 0); return this; }
        byte[] end() {
            u(1, 1).align();
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            int zeros = 0;
            for (byte x : out.toByteArray()) {
                if (zeros >= 2 && (x & 0xFF) <= 3) { o.write(3); zeros = 0; }
                o.write(x);
                zeros = x == 0 ? zeros + 1 : 0;
            }
            return o.toByteArray();
        }
    }

    // baseline profile 66, level 1.0, 1x1 macroblocks, poc type 2
    static final byte[] SPS = new Bits(0x67).u(8, 66).u(8, 0xC0).u(8, 10).ue(0).ue(0).ue(2).ue(1).u(1, 0)
            .ue(0).ue(0).u(1, 1).u(1, 1).u(1, 0).u(1, 0).end();
    static final byte[] PPS = new Bits(0x68).ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0)
            .ue(0).ue(0).ue(0).u(1, 0).u(1, 0).u(1, 0).end();

    /** An IDR picture whose one macroblock is I_PCM of the key's colour. */
    static byte[] idr(String key, int idrId) {
        int c = rgb(key), r = c >> 16 & 0xFF, g = c >> 8 & 0xFF, b = c & 0xFF;
        Bits s = new Bits(0x65).ue(0).ue(7).ue(0).u(4, 0).ue(idrId).u(1, 0).u(1, 0).ue(0).ue(25).align();
        for (int i = 0; i < 256; i++) s.u(8, 16 + ((66 * r + 129 * g + 25 * b + 128) >> 8));
        for (int i = 0; i < 64; i++) s.u(8, 128 + ((-38 * r - 74 * g + 112 * b + 128) >> 8));
        for (int i = 0; i < 64; i++) s.u(8, 128 + ((112 * r - 94 * g - 18 * b + 128) >> 8));
        return s.end();
    }

    /** Concatenates ints (4 bytes), shorts (2 bytes), Strings (ASCII) and byte arrays. */
    static byte[] cat(Object... parts) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (Object p : parts) {
            if (p instanceof Integer) { int v = (Integer) p; o.write(v >> 24); o.write(v >> 16); o.write(v >> 8); o.write(v); }
            else if (p instanceof Short) { o.write((Short) p >> 8); o.write((Short) p); }
            else if (p instanceof String) o.writeBytes(((String) p).getBytes());
            else o.writeBytes((byte[]) p);
        }
        return o.toByteArray();
    }

    static byte[] box(String type, Object... parts) {
        byte[] body = cat(parts);
        return cat(body.length + 8, type, body);
    }

    static byte[] mp4(String key, int runtimeSec) {
        int delta = runtimeSec * 1000 / FRAMES, dur = delta * FRAMES;
        byte[] frame = idr(key, 0), frame1 = idr(key, 1);
        Object[] sizes = new Object[FRAMES];
        ByteArrayOutputStream mdat = new ByteArrayOutputStream();
        for (int i = 0; i < FRAMES; i++) {
            byte[] f = i % 2 == 0 ? frame : frame1;
            sizes[i] = f.length + 4;
            mdat.writeBytes(cat(f.length, f));
        }
        Object[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        byte[] ftyp = box("ftyp", "isom", 512, "isomavc1");
        byte[] avcc = box("avcC", new byte[]{1, 66, (byte) 0xC0, 10, (byte) 0xFF, (byte) 0xE1},
                (short) SPS.length, SPS, new byte[]{1}, (short) PPS.length, PPS);
        byte[] stsd = box("stsd", 0, 1, box("avc1", new byte[6], (short) 1, new byte[16], (short) 16, (short) 16,
                0x480000, 0x480000, 0, (short) 1, new byte[32], (short) 0x18, (short) -1, avcc));
        byte[] moov = null;
        for (int offset = 0, pass = 0; pass < 2; pass++, offset = ftyp.length + moov.length + 8) {
            byte[] stbl = box("stbl", stsd, box("stts", 0, 1, FRAMES, delta), box("stsc", 0, 1, 1, FRAMES, 1),
                    box("stsz", 0, 0, FRAMES, cat(sizes)), box("stco", 0, 1, offset));
            byte[] minf = box("minf", box("vmhd", 1, new byte[8]), box("dinf", box("dref", 0, 1, box("url ", 1))), stbl);
            byte[] mdia = box("mdia", box("mdhd", 0, 0, 0, 1000, dur, (short) 0x55C4, (short) 0),
                    box("hdlr", 0, 0, "vide", 0, 0, 0, new byte[1]), minf);
            byte[] tkhd = box("tkhd", 3, 0, 0, 1, 0, dur, 0, 0, 0, 0, cat(matrix), 16 << 16, 16 << 16);
            moov = box("moov", box("mvhd", 0, 0, 0, 1000, dur, 0x10000, (short) 0x100, new byte[10], cat(matrix),
                    new byte[24], 2), box("trak", tkhd, mdia));
        }
        return cat(ftyp, moov, box("mdat", mdat.toByteArray()));
    }

    /** One HLS segment: PAT, PMT and one PES (AUD, SPS, PPS, IDR) per frame on PID 0x100. */
    static byte[] ts(String key, int runtimeSec) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        int[] cc = new int[8192];
        packets(o, cc, 0, psi(0x00, 0xB0, 13, 0, 1, 0xC1, 0, 0, 0, 1, 0xF0, 0x00));
        packets(o, cc, 0x1000, psi(0x02, 0xB0, 18, 0, 1, 0xC1, 0, 0, 0xFF, 0xFF, 0xF0, 0, 0x1B, 0xE1, 0x00, 0xF0, 0));
        byte[] start = {0, 0, 0, 1};
        for (int i = 0; i < FRAMES; i++) {
            long pts = (long) i * runtimeSec * 90000 / FRAMES;
            byte[] es = cat(start, new byte[]{9, (byte) 0xF0}, start, SPS, start, PPS, start, idr(key, i % 2));
            byte[] head = {0, 0, 1, (byte) 0xE0, (byte) ((es.length + 8) >> 8), (byte) (es.length + 8), (byte) 0x80, (byte) 0x80, 5,
                    (byte) (0x21 | (pts >> 29 & 0x0E)), (byte) (pts >> 22), (byte) (pts >> 14 | 1), (byte) (pts >> 7), (byte) (pts << 1 | 1)};
            packets(o, cc, 0x100, cat(head, es));
        }
        return o.toByteArray();
    }

    /** A PSI section with its pointer field and MPEG-2 CRC32. */
    static byte[] psi(int... b) {
        byte[] s = new byte[b.length + 5];
        for (int i = 0; i < b.length; i++) s[i + 1] = (byte) b[i];
        int crc = -1;
        for (int i = 1; i <= b.length; i++) {
            crc ^= (s[i] & 0xFF) << 24;
            for (int k = 0; k < 8; k++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        for (int k = 0; k < 4; k++) s[b.length + 1 + k] = (byte) (crc >> (24 - 8 * k));
        return s;
    }

    /** Splits a payload into 188-byte packets; the last one is filled by adaptation-field stuffing. */
    static void packets(ByteArrayOutputStream o, int[] cc, int pid, byte[] data) {
        for (int pos = 0; pos < data.length; ) {
            int len = Math.min(184, data.length - pos), stuff = 184 - len;
            o.write(0x47);
            o.write((pos == 0 ? 0x40 : 0) | pid >> 8);
            o.write(pid);
            o.write((stuff > 0 ? 0x30 : 0x10) | cc[pid]++ & 0xF);
            if (stuff > 0) o.write(stuff - 1);
            if (stuff > 1) o.write(0);
            for (int i = 2; i < stuff; i++) o.write(0xFF);
            o.write(data, pos, len);
            pos += len;
        }
    }
}
