/*
 * Wraps a failed Retrofit response as a checked exception, keeping its status code, status message
 * and the response itself. It also parses the error body into an ErrorEntity with the shared
 * Retrofit's Gson converter. ErrorHandler reads getError and getResponse to choose and fill its
 * dialogs.
 */
package app.network;

import com.google.gson.JsonParseException;
import com.selvevan.grizzly.entity.ErrorDetailEntity;
import com.selvevan.grizzly.entity.ErrorEntity;

import java.io.IOException;
import java.lang.annotation.Annotation;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ApiError extends Exception {

  private final int code;

  private final String message;

  private ErrorEntity error;

  private final transient Response<?> response;

  public ApiError(Response<?> response) {
    super("HTTP " + response.code() + " " + response.message());
    this.code = response.code();
    this.message = response.message();
    this.response = response;
    this.error = parseErrorEntity(response, ApiClient.getRetrofit());
  }

  private ErrorEntity parseErrorEntity(Response<?> response, Retrofit retrofit) {
    try {
      // Reads the error body with the shared converter. A missing, unreadable or malformed body
      // yields an ErrorEntity whose detail carries only the message Unknown error, instead of an
      // exception from the constructor.
      return (ErrorEntity) retrofit.responseBodyConverter(ErrorEntity.class, new Annotation[0]).convert(response.errorBody());
    } catch (IOException | NullPointerException e) {
      e.printStackTrace();
      ErrorEntity errorEntity = new ErrorEntity();
      ErrorDetailEntity errorDetailEntity = new ErrorDetailEntity();
      errorDetailEntity.setMessage("Unknown error");
      errorEntity.setError(errorDetailEntity);
      return errorEntity;
    } catch (JsonParseException e) {
      e.printStackTrace();
      ErrorEntity errorEntity = new ErrorEntity();
      ErrorDetailEntity errorDetailEntity = new ErrorDetailEntity();
      errorDetailEntity.setMessage("Unknown error");
      errorEntity.setError(errorDetailEntity);
      return errorEntity;
    }
  }

  public int getCode() {
    return this.code;
  }

  public ErrorEntity getError() {
    return error;
  }

  public String getResponseMessage() {
    return this.message;
  }

  public Response<?> getResponse() {
    return this.response;
  }
}
