/*
 * Builds certain one-argument string resources, filling the argument from a second string
 * resource, and offers a null-or-empty list check.
 */
package app.util;

import android.content.Context;

import com.selvevan.grizzly.GrizzlyApplication;

import java.util.List;

public class ResourceStrings {
    /**
     * Each listed id maps to the resource used as its single format argument. Any other id returns
     * null, and no resource lookup happens.
     */
    public static String resolveFormattedString(int id) {
        Integer res = null;
        switch(id) {
            case 2132017446:
            case 2132017447:
            case 2132017450:
            case 2132017459:
            case 2132017508:
            case 2132017519:
            case 2132017534:
            case 2132017567:
            case 2132017569:
            case 2132017574:
            case 2132017576:
            case 2132017643:
            case 2132017790:
            case 2132017792:
                res = 2132018381;
                break;
            case 2132018705:
                res = 2132017476;
                break;
        }

        if (res != null) {
            Context context = GrizzlyApplication.getAppContext();
            return context.getResources().getString(id, context.getResources().getString(res));
        }
        return null;
    }

    public static boolean isNullOrEmpty(List<?> list){
        return list == null || list.isEmpty();
    }
}
