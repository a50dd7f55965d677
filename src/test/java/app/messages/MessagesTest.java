/*
 * Round-trips the app's protobuf-lite messages through their builders, parsers and serializers:
 * each test builds messages, writes them to bytes or a file, parses them back and compares both
 * the bytes and the field getters. roundTrip is the shared check that re-serializing parsed bytes
 * reproduces them exactly. asField1 frames a message as field 1 of an outer message, so wrapper
 * types such as Envelope and ItemList can be parsed from it. Other tests cover merging, unknown
 * fields kept through parse and merge, and truncated input raising InvalidProtocolBufferException.
 */
package app.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import protobuf.GeneratedMessageLite;
import protobuf.InvalidProtocolBufferException;

public class MessagesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Parses the message's bytes with its own parser and checks they are written back alike. */
    private static <T extends GeneratedMessageLite> T roundTrip(T message) {
        byte[] bytes = message.toByteArray();
        @SuppressWarnings("unchecked")
        T parsed = (T) message.getParserForType().parse(bytes);
        // The check is byte equality, not equals(), so unknown fields and field order must survive
        // too; the class name labels a failure.
        assertArrayEquals(message.getClass().getSimpleName(), bytes, parsed.toByteArray());
        return parsed;
    }

    /**
     * Builds one Config with a field of each kind the tests read back. Calling setNumber17 twice
     * appends 7 and then 9 to the repeated list read as getIntList(3). The other setters surface
     * as getCount, getFlag, getFloat(5) and getLong(42) in the assertions of
     * sentMessagesRoundTripWithTheirFields.
     */
    private static Config config() {
        ConfigBuilder b = Config.newBuilder();
        b.setText1("42");
        b.setNumber15(3);
        b.setNumber17(7);
        b.setNumber17(9);
        b.setLong6(1234567890123L);
        b.setRatio1(51.5f);
        b.clearGroup5();
        b.setExperiments(0x55L);
        return (Config) b.build();
    }

    /** Wraps message as field 1 of an outer message. */
    private static byte[] asField1(byte[] message) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        com.google.protobuf.CodedOutputStream out = com.google.protobuf.CodedOutputStream.newInstance(bytes);
        // writeByteArray emits field 1's tag, the length as a varint, and then the bytes, which is
        // how protobuf encodes an embedded message.
        out.writeByteArray(1, message);
        // CodedOutputStream buffers internally; without flush, bytes would be empty or short.
        out.flush();
        return bytes.toByteArray();
    }

    @Test
    public void sentMessagesRoundTripWithTheirFields() throws IOException {
        // This Config is later nested in Event, FilterRequest and Header, so a change to its
        // encoding shows up in all four round trips.
        Config config = roundTrip(config());
        assertEquals(3, config.getCount());
        assertTrue(config.getFlag());
        assertEquals(Arrays.asList(7, 9), Arrays.asList(config.getIntList(3).getInt(0), config.getIntList(3).getInt(1)));
        assertEquals(51.5f, config.getFloat(5), 0f);
        assertEquals(0x55L, config.getLong(42));

        EventBuilder event = Event.newBuilder();
        event.setDetails(config);
        event.setSource("src");
        event.setEventKind(8);
        event.setTimeMillis(99L);
        event.setCount(5L);
        event.setLabel("label");
        event.setTag("tag");
        event.enable();
        event.setDuration(1500L);
        Event e = roundTrip((Event) event.build());
        assertEquals("src", e.source);
        assertEquals("label", e.label);
        assertEquals(1500L, e.duration);
        // e.details coming back with its count proves the nested Config was parsed and not just
        // skipped.
        assertEquals(3, e.details.getCount());

        FilterRequestBuilder filter = FilterRequest.newBuilder();
        filter.setRange(config);
        filter.addAllTag();
        filter.addAllTags(new java.util.ArrayList(Arrays.asList("a", "b")));
        filter.setName("offers");
        filter.setTimestamp(7L);
        filter.setLimit(20);
        filter.setEnabled();
        filter.setOffset(4);
        FilterRequest f = roundTrip((FilterRequest) filter.build());
        assertEquals("offers", f.getName());
        assertEquals(20, f.getLimit());
        // Clearing on the builder after build leaves f untouched; only the builder's presence flag
        // is checked.
        filter.clearLimit();
        assertTrue(!filter.hasLimit());

        HeaderBuilder2 header = Header.newBuilder();
        header.setSettings(config);
        header.setLevel(Level.BANNER);
        header.setWidth(320);
        header.setLocked(true);
        header.setTitle("title");
        header.setHeight(50);
        header.setDepth(2);
        Header h = roundTrip((Header) header.build());
        // level_ holds the enum's wire number, not a Level object.
        assertEquals(Level.BANNER.getNumber(), h.level_);

        // The server's answer wraps a Header; two occurrences of field 1 merge into one header, and
        // the repeated field of its settings holds both runs.
        byte[] twice = asField1(h.toByteArray());
        // Doubling the array and copying its first half into the second gives the field-1 record
        // twice in a row; for example, a 40-byte record becomes 80 bytes, with bytes 40 to 79
        // equal to bytes 0 to 39.
        twice = Arrays.copyOf(twice, twice.length * 2);
        System.arraycopy(twice, 0, twice, twice.length / 2, twice.length / 2);
        // Protobuf merges repeated occurrences of an embedded message: scalars take the last value
        // (the same here), while repeated fields concatenate, so two copies of [7, 9] give four
        // entries.
        Envelope envelope = (Envelope) Envelope.parser().parse(twice);
        assertEquals("title", envelope.getHeader().title_);
        assertEquals(320, envelope.getHeader().width);
        assertEquals(4, envelope.getHeader().settings.getIntList(3).size());
    }

    @Test
    public void storedMessagesRoundTripWithTheirFields() throws IOException {
        SectionBuilder section = Section.newBuilder();
        section.setName("shown");
        section.setValue(3);
        MetricBuilder metric = Metric.newBuilder();
        metric.setName("m");
        metric.setCount(2);
        metric.setTimestamp(11L);
        metric.setLevel(4);
        metric.setUnit("ms");
        // Document's builder has type SessionEventBuilder; the assertions below show where each
        // setter lands: setSection in sections, setEntry as the first element of notes, setSetting
        // in config, and setDefaults making getArchived true.
        SessionEventBuilder doc = Document.newBuilder();
        doc.setSection((Section) section.build());
        doc.setEntry((Metric) metric.build());
        doc.setSetting(config());
        doc.setDefaults();
        byte[] bytes = doc.build().toByteArray();
        File file = folder.newFile();
        // Stored messages go through a real file, so parseFrom is exercised on an InputStream
        // rather than a byte array.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        Document stored;
        try (FileInputStream in = new FileInputStream(file)) {
            stored = Document.parseFrom(in);
        }
        assertArrayEquals(bytes, stored.toByteArray());
        assertTrue(stored.getArchived());
        assertEquals(1, stored.sections.size());
        assertEquals(4, ((Metric) stored.notes.get(0)).getLevel());
        assertEquals(3, stored.config.getCount());

        // The interstitial scheduler's stored events: an ItemList of UserEvents.
        CheckpointBuilder checkpoint = SessionTimeout.newBuilder();
        // The named setters carry the values read back below: a timeout of 300000 ms (5 × 60 ×
        // 1000), event type 1, weight 1.0 and the event name event_user_comeback.
        checkpoint.setFiveMinuteTimeout();
        JournalBuilder journal = UserEvent.newBuilder();
        journal.setSessionTimeout(checkpoint);
        journal.setDefaultEventType();
        journal.setComebackEventName();
        journal.setWeightToOne();
        UserEvent event = roundTrip((UserEvent) journal.build());
        // ItemList is parsed from one UserEvent framed as field 1, and its items list yields that
        // event back.
        ItemList list = ItemList.parseFrom(asField1(event.toByteArray()));
        UserEvent read = (UserEvent) list.getItemsList().get(0);
        assertEquals(1, read.getEventType());
        assertEquals(1.0, read.getWeight(), 0.0);
        assertEquals("event_user_comeback", read.getEventName());
        assertEquals(300000L, read.getSessionTimeout().getTimeoutMillis());

        SampleBuilder sample = Sample.newBuilder();
        sample.setTimestamp(60000L);
        sample.setRatio(0.25);
        assertEquals(0.25, roundTrip((Sample) sample.build()).getRatio(), 0.0);
        ProgressBuilder mode = ModeMessage.newBuilder();
        mode.setPlacement(2);
        mode.setKind(1);
        roundTrip((ModeMessage) mode.build());
        // Report's builder comes from toBuilder() on its default instance rather than from a
        // newBuilder call.
        ReportBuilder report = (ReportBuilder) Report.DEFAULT_INSTANCE.toBuilder();
        report.setBody(config());
        roundTrip((Report) report.build());
    }

    @Test
    public void mergeKeepsBothSidesSetFields() {
        // The two Configs set different fields plus one repeated entry each, so a merge that kept
        // only one side would fail the count, flag or list-size check below.
        ConfigBuilder one = Config.newBuilder();
        one.setNumber15(5);
        one.setNumber17(1);
        ConfigBuilder two = Config.newBuilder();
        two.clearGroup5();
        two.setNumber17(2);
        EventBuilder a = Event.newBuilder();
        a.setSource("a");
        a.setDetails((Config) one.build());
        EventBuilder b = Event.newBuilder();
        b.setLabel("b");
        b.setDetails((Config) two.build());
        // mergeFrom keeps a's source and takes b's label. It merges the details messages field by
        // field instead of replacing a's with b's: count 5 comes from one, the flag from two, and
        // the list holds [1, 2].
        a.mergeFrom(b.build());
        Event merged = roundTrip((Event) a.build());
        assertEquals("a", merged.source);
        assertEquals("b", merged.label);
        assertEquals(5, merged.details.getCount());
        assertTrue(merged.details.getFlag());
        assertEquals(2, merged.details.getIntList(3).size());

        // A builder keeps working after build: the built message stays as it was.
        Event built = (Event) b.build();
        b.setLabel("c");
        assertEquals("b", built.label);
    }

    @Test
    public void unknownFieldsSurvive() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        com.google.protobuf.CodedOutputStream out = com.google.protobuf.CodedOutputStream.newInstance(bytes);
        // Only field 2 is read back, as source; the other hand-written fields must come out again
        // byte for byte.
        out.writeString(2, "src");
        out.writeString(3, "unknown text");
        out.writeInt64(20, 77L);
        out.writeFixed32(21, 5);
        out.flush();
        byte[] input = bytes.toByteArray();
        Event event = (Event) Event.parser().parse(input);
        assertEquals("src", event.source);
        assertArrayEquals(input, event.toByteArray());
        EventBuilder builder = Event.newBuilder();
        // Merging into an empty builder carries the unknown fields too, so the rebuilt bytes still
        // match the input.
        builder.mergeFrom(event);
        assertArrayEquals(input, builder.build().toByteArray());

        // out still wraps this stream and was flushed, so its own buffer is empty and the next
        // writes start the reset stream afresh.
        bytes.reset();
        out.writeString(70, "x");
        out.writeInt32(71, 3);
        out.flush();
        // The same unknown-field check for Config, with fields 70 and 71.
        assertArrayEquals(bytes.toByteArray(), Config.parser().parse(bytes.toByteArray()).toByteArray());

        // A level number Level does not know is kept as an unknown field.
        bytes.reset();
        out.writeInt32(6, 42);
        out.flush();
        Header header = (Header) Header.parser().parse(bytes.toByteArray());
        assertEquals(-1, header.level_);
        assertArrayEquals(bytes.toByteArray(), header.toByteArray());
    }

    @Test
    public void truncatedBufferRaisesTheParseError() throws IOException {
        // Three truncations of valid input: the last byte cut, a length prefix promising more
        // bytes than are present, and a short file. Each must fail with
        // InvalidProtocolBufferException rather than yield a partial message.
        EventBuilder event = Event.newBuilder();
        event.setSource("source");
        event.setDetails(config());
        byte[] bytes = event.build().toByteArray();
        byte[] cut = Arrays.copyOf(bytes, bytes.length - 1);
        try {
            Event.parser().parse(cut);
            fail();
        } catch (InvalidProtocolBufferException expected) {
        }
        try {
            // Keeping 4 bytes leaves field 1's tag and length but only part of the Event bytes
            // that length promises.
            ItemList.parseFrom(Arrays.copyOf(asField1(bytes), 4));
            fail();
        } catch (InvalidProtocolBufferException expected) {
        }
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the first 5 bytes of a framed Config reach the file, so Document's stream
            // parser hits the end of input inside field 1.
            out.write(asField1(config().toByteArray()), 0, 5);
        }
        try (FileInputStream in = new FileInputStream(file)) {
            Document.parseFrom(in);
            fail();
        } catch (InvalidProtocolBufferException expected) {
        }
    }
}
