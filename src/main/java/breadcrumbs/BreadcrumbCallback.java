/*
 * Receives a breadcrumb message as a non-null string.
 */
package breadcrumbs;

import androidx.annotation.NonNull;

public interface BreadcrumbCallback {
   void onMessage(@NonNull String breadcrumb);
}
