// The local stand-in for the zapi backend: the streams its watch calls point at (a DASH manifest, fragmented MP4 audio in two languages, TTML subtitles).
package zapi;

import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;

/**
 * A DASH stream per name: two audio languages (AAC-LC, 44.1 kHz stereo, in fragmented MP4 segments) and one TTML
 * subtitle track. A live or timeshift stream (live-*, timeshift-*) is dynamic: its segments follow the wall clock from
 * an hour before the stand-in's clock, which is the timeshift window; a replay (replay-<program id>) is a static one as
 * long as its program; any other stream is a short static one. The audio
 * frames carry small payloads; the device's decoder turns each into 1024 samples. Every fetch is recorded in the state:
 * a manifest under the stream's name, a file as name/file.
 */
final class StreamEndpoints {
    /** The audio languages of every stream, in manifest order. */
    static final String[] LANGUAGES = {"fr", "en"};
    static final String SUBTITLE_LANGUAGE = "fr";
    static final int SEGMENTS = 10;

    private static final int SAMPLE_RATE = 44100;
    private static final int SAMPLES_PER_FRAME = 1024;
    private static final int FRAMES_PER_SEGMENT = 86;
    private static final int FRAME_BYTES = 32;

    private final ZapiData data;
    private final ZapiState state;

    StreamEndpoints(ZapiData data, ZapiState state) {
        this.data = data;
        this.state = state;
    }

    void register(ZapiRouter router) {
        router.route("GET", "/stream/{name}/manifest.mpd", this::manifest);
        router.route("GET", "/stream/{name}/{file}", this::file);
    }

    /** The https URL of the named stream's manifest on the host the app called. */
    static String url(ZapiExchange call, String name) {
        return "https://" + call.host() + "/stream/" + name + "/manifest.mpd";
    }

    private void manifest(ZapiExchange call) throws IOException {
        state.addStreamFetch(call.param("name"));
        int segmentDuration = FRAMES_PER_SEGMENT * SAMPLES_PER_FRAME;
        double seconds = (double) lastSegment(call.param("name")) * segmentDuration / SAMPLE_RATE;
        StringBuilder mpd = new StringBuilder()
                .append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" minBufferTime=\"PT2S\"")
                .append(" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\"");
        if (isLive(call.param("name"))) {
            mpd.append(" type=\"dynamic\" availabilityStartTime=\"").append(Instant.ofEpochSecond(availabilityStart()))
                    .append("\" timeShiftBufferDepth=\"PT").append(WatchEndpoints.TIMESHIFT_OFFSET).append("S\"")
                    .append(" minimumUpdatePeriod=\"PT2S\" suggestedPresentationDelay=\"PT6S\">\n");
        } else {
            mpd.append(String.format(java.util.Locale.ROOT, " type=\"static\" mediaPresentationDuration=\"PT%.3fS\">\n", seconds));
        }
        mpd.append("  <Period id=\"0\" start=\"PT0S\">\n");
        int id = 1;
        for (String language : LANGUAGES) {
            mpd.append("    <AdaptationSet id=\"").append(id++).append("\" contentType=\"audio\" mimeType=\"audio/mp4\" lang=\"")
                    .append(language).append("\" segmentAlignment=\"true\">\n")
                    .append("      <Representation id=\"audio-").append(language)
                    .append("\" codecs=\"mp4a.40.2\" bandwidth=\"64000\" audioSamplingRate=\"").append(SAMPLE_RATE).append("\">\n")
                    .append("        <AudioChannelConfiguration schemeIdUri=\"urn:mpeg:dash:23003:3:audio_channel_configuration:2011\" value=\"2\"/>\n")
                    .append("        <SegmentTemplate timescale=\"").append(SAMPLE_RATE).append("\" duration=\"").append(segmentDuration)
                    .append("\" startNumber=\"1\" initialization=\"init-").append(language)
                    .append(".mp4\" media=\"seg-").append(language).append("-$Number$.m4s\"/>\n")
                    .append("      </Representation>\n")
                    .append("    </AdaptationSet>\n");
        }
        mpd.append("    <AdaptationSet id=\"").append(id).append("\" contentType=\"text\" mimeType=\"application/ttml+xml\" lang=\"")
                .append(SUBTITLE_LANGUAGE).append("\">\n")
                .append("      <Representation id=\"subtitles-").append(SUBTITLE_LANGUAGE).append("\" bandwidth=\"256\">\n")
                .append("        <BaseURL>subtitles-").append(SUBTITLE_LANGUAGE).append(".ttml</BaseURL>\n")
                .append("      </Representation>\n")
                .append("    </AdaptationSet>\n")
                .append("  </Period>\n")
                .append("</MPD>\n");
        call.answer(200, "application/dash+xml", mpd.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(ZapiExchange call) throws IOException {
        String file = call.param("file");
        state.addStreamFetch(call.param("name") + "/" + file);
        for (String language : LANGUAGES) {
            if (file.equals("init-" + language + ".mp4")) {
                call.answer(200, "video/mp4", initSegment(language));
                return;
            }
            if (file.startsWith("seg-" + language + "-") && file.endsWith(".m4s")) {
                int number = Integer.parseInt(file.substring(("seg-" + language + "-").length(), file.length() - 4));
                if (number < 1 || number > lastSegment(call.param("name"))) {
                    break;
                }
                call.answer(200, "video/mp4", mediaSegment(number));
                return;
            }
        }
        if (file.equals("subtitles-" + SUBTITLE_LANGUAGE + ".ttml")) {
            call.answer(200, "application/ttml+xml", subtitles(call.param("name")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        throw new ZapiError(404, -1, null);
    }

    private static boolean isLive(String name) {
        return name.startsWith("live-") || name.startsWith("timeshift-");
    }

    /** Where a live stream's segments start: the timeshift window before the stand-in's clock. */
    private long availabilityStart() {
        return data.clock() - WatchEndpoints.TIMESHIFT_OFFSET;
    }

    /** The last segment that exists: a live stream's last one that has ended by now. */
    private int lastSegment(String name) {
        if (name.startsWith("replay-")) {
            JsonObject program = data.program(Long.parseLong(name.substring("replay-".length())));
            return (int) ((program.get("e").getAsLong() - program.get("s").getAsLong()) * SAMPLE_RATE / (FRAMES_PER_SEGMENT * SAMPLES_PER_FRAME));
        }
        if (!isLive(name)) {
            return SEGMENTS;
        }
        long elapsedSamples = (Instant.now().getEpochSecond() - availabilityStart()) * SAMPLE_RATE;
        return (int) (elapsedSamples / (FRAMES_PER_SEGMENT * SAMPLES_PER_FRAME));
    }

    /** TTML with one cue every ten seconds of the stream's segments, naming the stream. */
    private String subtitles(String name) {
        long seconds = (long) lastSegment(name) * FRAMES_PER_SEGMENT * SAMPLES_PER_FRAME / SAMPLE_RATE;
        StringBuilder ttml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tt xmlns=\"http://www.w3.org/ns/ttml\" xml:lang=\"")
                .append(SUBTITLE_LANGUAGE).append("\"><body><div>\n");
        for (long second = 0; second < seconds; second += 10) {
            ttml.append(String.format(java.util.Locale.ROOT, "<p begin=\"%ds\" end=\"%ds\">%s</p>\n", second, second + 8, name));
        }
        return ttml.append("</div></body></tt>\n").toString();
    }

    /** ftyp and moov of one AAC track (track 1) whose samples come in movie fragments. */
    private static byte[] initSegment(String language) throws IOException {
        Box ftyp = new Box("ftyp").chars("iso6").u32(0).chars("iso6").chars("dash");
        Box mvhd = new Box("mvhd").u32(0).u32(0).u32(0).u32(1000).u32(0).u32(0x00010000).u16(0x0100).zeros(10)
                .matrix().zeros(24).u32(2);
        Box tkhd = new Box("tkhd").u32(3).u32(0).u32(0).u32(1).u32(0).u32(0).zeros(8).u16(0).u16(0).u16(0x0100).u16(0)
                .matrix().u32(0).u32(0);
        Box mdhd = new Box("mdhd").u32(0).u32(0).u32(0).u32(SAMPLE_RATE).u32(0).u16(packedLanguage(language)).u16(0);
        Box hdlr = new Box("hdlr").u32(0).u32(0).chars("soun").zeros(12).bytes("SoundHandler\0".getBytes(StandardCharsets.US_ASCII));
        Box smhd = new Box("smhd").u32(0).u16(0).u16(0);
        Box dinf = new Box("dinf").box(new Box("dref").u32(0).u32(1).box(new Box("url ").u32(1)));
        // ES_Descriptor: DecoderConfigDescriptor (AAC, audio stream) with its AudioSpecificConfig (AAC-LC, 44.1 kHz, stereo)
        byte[] audioSpecificConfig = {0x12, 0x10};
        Box esds = new Box("esds").u32(0)
                .u8(0x03).u8(3 + 2 + 13 + 2 + audioSpecificConfig.length + 3).u16(1).u8(0)
                .u8(0x04).u8(13 + 2 + audioSpecificConfig.length).u8(0x40).u8(0x15).zeros(3).u32(64000).u32(64000)
                .u8(0x05).u8(audioSpecificConfig.length).bytes(audioSpecificConfig)
                .u8(0x06).u8(1).u8(0x02);
        Box mp4a = new Box("mp4a").zeros(6).u16(1).zeros(8).u16(2).u16(16).u16(0).u16(0).u32(SAMPLE_RATE << 16).box(esds);
        Box stbl = new Box("stbl")
                .box(new Box("stsd").u32(0).u32(1).box(mp4a))
                .box(new Box("stts").u32(0).u32(0))
                .box(new Box("stsc").u32(0).u32(0))
                .box(new Box("stsz").u32(0).u32(0).u32(0))
                .box(new Box("stco").u32(0).u32(0));
        Box minf = new Box("minf").box(smhd).box(dinf).box(stbl);
        Box trak = new Box("trak").box(tkhd).box(new Box("mdia").box(mdhd).box(hdlr).box(minf));
        Box mvex = new Box("mvex").box(new Box("trex").u32(0).u32(1).u32(1).u32(0).u32(0).u32(0));
        Box moov = new Box("moov").box(mvhd).box(trak).box(mvex);
        return concat(ftyp.toBytes(), moov.toBytes());
    }

    /** moof and mdat of the segment's frames, each SAMPLES_PER_FRAME long. */
    private static byte[] mediaSegment(int number) throws IOException {
        // trun's data offset points past moof to mdat's payload: moof's size does not depend on its value
        int moofSize = moof(number, 0).toBytes().length;
        byte[] mdat = new Box("mdat").zeros(FRAMES_PER_SEGMENT * FRAME_BYTES).toBytes();
        return concat(moof(number, moofSize + 8).toBytes(), mdat);
    }

    private static Box moof(int number, int dataOffset) throws IOException {
        long baseTime = (long) (number - 1) * FRAMES_PER_SEGMENT * SAMPLES_PER_FRAME;
        Box trun = new Box("trun").u32(0x000301).u32(FRAMES_PER_SEGMENT).u32(dataOffset);
        for (int i = 0; i < FRAMES_PER_SEGMENT; i++) {
            trun.u32(SAMPLES_PER_FRAME).u32(FRAME_BYTES);
        }
        Box traf = new Box("traf")
                .box(new Box("tfhd").u32(0x020000).u32(1))
                .box(new Box("tfdt").u32(0x01000000).u64(baseTime))
                .box(trun);
        return new Box("moof").box(new Box("mfhd").u32(0).u32(number)).box(traf);
    }

    /** ISO-639-2/T code in mdhd's packed form: three letters of five bits each. */
    private static int packedLanguage(String language) {
        String code = language.equals("fr") ? "fra" : language.equals("en") ? "eng" : "und";
        return ((code.charAt(0) - 0x60) << 10) | ((code.charAt(1) - 0x60) << 5) | (code.charAt(2) - 0x60);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] all = new byte[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    /** An MP4 box: its type and its payload, written big-endian; child boxes are written into the payload. */
    private static final class Box {
        private final String type;
        private final ByteArrayOutputStream payload = new ByteArrayOutputStream();
        private final DataOutputStream out = new DataOutputStream(payload);

        Box(String type) {
            this.type = type;
        }

        Box u8(int value) throws IOException {
            out.writeByte(value);
            return this;
        }

        Box u16(int value) throws IOException {
            out.writeShort(value);
            return this;
        }

        Box u32(long value) throws IOException {
            out.writeInt((int) value);
            return this;
        }

        Box u64(long value) throws IOException {
            out.writeLong(value);
            return this;
        }

        Box chars(String fourCc) throws IOException {
            out.write(fourCc.getBytes(StandardCharsets.US_ASCII));
            return this;
        }

        Box bytes(byte[] bytes) throws IOException {
            out.write(bytes);
            return this;
        }

        Box zeros(int count) throws IOException {
            out.write(new byte[count]);
            return this;
        }

        /** The unity transformation matrix of mvhd and tkhd. */
        Box matrix() throws IOException {
            return u32(0x00010000).u32(0).u32(0).u32(0).u32(0x00010000).u32(0).u32(0).u32(0).u32(0x40000000);
        }

        Box box(Box child) throws IOException {
            out.write(child.toBytes());
            return this;
        }

        byte[] toBytes() throws IOException {
            byte[] body = payload.toByteArray();
            ByteArrayOutputStream box = new ByteArrayOutputStream();
            DataOutputStream boxOut = new DataOutputStream(box);
            boxOut.writeInt(8 + body.length);
            boxOut.write(type.getBytes(StandardCharsets.US_ASCII));
            boxOut.write(body);
            return box.toByteArray();
        }
    }
}
