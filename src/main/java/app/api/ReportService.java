/*
 * Sends a report entity as the body of a POST to reports through a single Retrofit proxy, created
 * under a class lock on the first getService call; the Void response carries no body.
 */
package app.api;

import com.selvevan.grizzly.entity.request.ReportSEntity;

import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class ReportService {
    public interface ReportApi {
        @POST("reports")
        Call <Void> report(@Body ReportSEntity report);
    }

    private static volatile ReportApi INSTANCE = null;

    private ReportService() {}

    public static ReportApi getService() {
        if (INSTANCE == null) {
            synchronized (ReportService.class) {
                if (INSTANCE == null) {
                    INSTANCE = ApiClient.createService(ReportApi.class);
                }
            }
        }
        return INSTANCE;
    }
}
