/*
 * Holds a private DataSetObservable and lets callers remove a DataSetObserver from it.
 */
package observer;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class ObservableHolder {
    public final void unregister(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    private final DataSetObservable observable = new DataSetObservable();
}
