// Stands in for the SDK's missing AdInfoReader message: the ad server's ad list (the "ba"
// answer: fields 1 to 14, one entry per ad) and the offerwall's impression data (fields 15 to
// 17: status, and the source packages with their labels); field 18: an HTML banner instead of
// the list, with its link in field 6.
package app.messages;

import java.io.IOException;
import java.io.InputStream;

import protobuf.Builder;
import protobuf.InvalidProtocolBufferException;
import protobuf.Parser;

public final class AdInfoReader extends TableMessage {
    static final AdInfoReader DEFAULT_INSTANCE = new AdInfoReader();

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private AdInfoReader() {
        super("ssssssrBTmssssTssT");
    }

    @Override
    TableMessage newMessage() {
        return new AdInfoReader();
    }

    @Override
    Builder newBuilderForType() {
        return new TableBuilder(DEFAULT_INSTANCE);
    }

    @Override
    TableMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    Parser elementParser(int n) {
        return IconInfo.parser();
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Reads the whole stream; a malformed message throws IOException. */
    public static AdInfoReader parseFrom(InputStream input) throws IOException {
        try {
            return (AdInfoReader) parseFrom(DEFAULT_INSTANCE, input);
        } catch (InvalidProtocolBufferException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public final String getHeadline(int i) {
        return (String) getList(1).get(i);
    }

    public final String getBody(int i) {
        return (String) getList(2).get(i);
    }

    public final String getButtonText(int i) {
        return (String) getList(3).get(i);
    }

    public final String getAdvertiser(int i) {
        return (String) getList(4).get(i);
    }

    public final String getCategory(int i) {
        return (String) getList(5).get(i);
    }

    public final int getCategoryCount() {
        return getList(5).size();
    }

    public final String getUrl(int i) {
        return (String) getList(6).get(i);
    }

    public final int getRatingCount() {
        return getIntList(7).size();
    }

    public final int getRating(int i) {
        return getIntList(7).getInt(i);
    }

    public final boolean getClickable() {
        return getBool(8);
    }

    public final String getPackageName() {
        return getString(9);
    }

    public final boolean hasHtml() {
        return has(18);
    }

    public final String getHtml() {
        return getString(18);
    }

    public final int getIconCount() {
        return getList(10).size();
    }

    public final IconInfo getIcon(int i) {
        return (IconInfo) getList(10).get(i);
    }

    public final int getImageUrlCount() {
        return getList(11).size();
    }

    public final String getImageUrl(int i) {
        return (String) getList(11).get(i);
    }

    public final int getExtraTextCount() {
        return getList(12).size();
    }

    public final String getExtraText(int i) {
        return (String) getList(12).get(i);
    }

    public final int getExtraIdCount() {
        return getList(13).size();
    }

    public final String getExtraId(int i) {
        return (String) getList(13).get(i);
    }

    public final int getExtraValueCount() {
        return getList(14).size();
    }

    public final String getExtraValue(int i) {
        return (String) getList(14).get(i);
    }

    public final String getStatus() {
        return getString(15);
    }

    /** The number of source packages. */
    public final int getCount() {
        return getList(16).size();
    }

    public final String getSource(int i) {
        return (String) getList(16).get(i);
    }

    public final String getLabel(int i) {
        return (String) getList(17).get(i);
    }
}
