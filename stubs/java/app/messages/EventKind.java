// Stands in for the SDK's missing EventKind enum, kept as plain ints: kinds 1 to 8 are sent as
// the wire numbers 3 to 10 of Event field 4 (Event's parser maps them back).
package app.messages;

final class EventKind {
    private EventKind() {
    }

    static int getNumber(int kind) {
        return kind + 2;
    }
}
