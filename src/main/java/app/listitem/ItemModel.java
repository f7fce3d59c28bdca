/*
 * Base of conversation-list rows. The entity sits in an ObservableField, so a bound row updates
 * when the entity is replaced; the no-argument constructor leaves it null for placeholder rows.
 */
package app.listitem;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

/**
 * A row of the conversation list. Rows that stand for an entity hold it in an observable field;
 * the list's placeholder rows hold none.
 */
public abstract class ItemModel<T> extends BaseObservable {

    private final ObservableField<T> entity = new ObservableField<>();

    protected ItemModel() {
    }

    protected ItemModel(T entity) {
        this.entity.set(entity);
    }

    public ObservableField<T> getEntity() {
        return entity;
    }

    /** Called when the list's screen resumes. */
    public void onResume() {
    }
}
