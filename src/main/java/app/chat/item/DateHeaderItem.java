/*
 * Chat-list row for a date header: it carries no message, actions, chat id or observables, only a
 * date that getDateText formats through DateFormatter.
 */
package app.chat.item;

import app.util.DateFormatter;

import com.selvevan.grizzly.GrizzlyApplication;

import java.util.Date;

public class DateHeaderItem extends MessageItem {

    private Date dateValue;

    public DateHeaderItem(final Date date) {
        super(null, null, null, null, null);

        dateValue = date;
    }

    public String getDateText() {
        if (dateValue != null) {
            return DateFormatter.formatDate(GrizzlyApplication.getAppContext(), dateValue);
        }

        // A null date gives an empty header text.
        return "";
    }

}
