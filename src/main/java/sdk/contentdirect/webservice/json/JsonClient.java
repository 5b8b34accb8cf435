/*
 * Runs one web-service request per instance: builds the URL, headers and body through subclass
 * hooks, sends it over a shared Apache HttpClient, parses the JSON reply into the request's
 * response type and maps failures to WebServiceException. sendRequest runs this on the calling
 * thread and throws on a fault; sendRequestAsync runs it on AsyncTask's thread pool and reports
 * through a delegate. Both go through processResponse, which on a session-expired fault creates a
 * new session and retries the request once. The hooks share state through mHttpPost or mHttpGet
 * and mHeaderString, so getHeaders must run before getContent and execute.
 */
package sdk.contentdirect.webservice.json;

import android.content.Context;
import android.os.AsyncTask;

import com.cd.sdk.lib.models.exceptions.ContentDirectException;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.models.UserDeviceAuthInfo;
import sdk.contentdirect.webservice.CDClientBaseRequest;
import sdk.contentdirect.webservice.CDWebServiceClient;
import sdk.contentdirect.webservice.message.CreateSession;
import sdk.contentdirect.webservice.message.Login;
import sdk.contentdirect.webservice.message.Logout;
import sdk.contentdirect.webservice.message.WebServicesRequestBase;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.util.Fault.ErrorTypeEnum;
import sdk.contentdirect.webservice.util.Fault.SubCodeTypeEnum;
import sdk.contentdirect.webservice.util.WebServiceException;
import sdk.contentdirect.webservice.util.WebServiceException.CDWebServiceExceptionType;

public abstract class JsonClient<R extends WebServicesRequestBase,S extends WebServicesResponseBase> {

    /**
     * Path that KsonClient appends between the services host and the request name.
     */
    protected static final String SERVICE_ENDPOINT = "/v5.5/SubscriberServiceJson.svc";
    protected static final String LOG_TAG = CDLog.makeLogTag(JsonClient.class.getSimpleName());

    private Context context;
    private R request;
    /**
     * One client for the whole process, created lazily by getNewHttpClient under the JsonClient
     * class lock.
     */
    private static HttpClient sharedHttpClient = null;
    /**
     * Set by a subclass's getHeaders and read by its getContent and execute; each shown subclass
     * uses only one of these two.
     */
    protected HttpPost mHttpPost;
    protected HttpGet mHttpGet;
    /**
     * Header text appended by getHeaders for debug logging; it is never cleared, so each call to
     * getHeaders on the same instance adds more lines.
     */
    protected String mHeaderString="";
    private JsonClientDelegate<S>  delegate;
    protected JsonClientRequestParser<R> mParser = new JsonClientRequestParser<R>();

    public JsonClient(R _request, Context _context){
        request = _request;
        context = _context;
    }

    /**
     * The delegate is stored before the task starts so processResponse and the task callbacks can
     * reach it; the thread pool executor lets several requests run at once, and the Object
     * argument is ignored by doInBackground.
     */
    public void sendRequestAsync(JsonClientDelegate<S > delegate) throws WebServiceException {

        CDLog.d(LOG_TAG, "Sending JSON Request: " + request.RequestName);
        (JsonClient.this).delegate = delegate;
        new RequestTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object());

    }
    /**
     * Runs the whole request on the calling thread and turns a fault into the response's
     * exception; the CDClientBaseRequest step below happens only on this path, not in RequestTask.
     */
    public S sendRequest(Class<S> gClass) throws WebServiceException {
        S response = processResponse(request);
        if (response.Fault != null) {
            throw response.getException();
        }

        // When the shared base request is enabled, CreateSession and Login responses update it, a
        // Logout response closes it, and any other response goes to the general update.
        if (CDWebServiceClient.useCDClientBaseRequest) {
            if (response instanceof CreateSession.Response) {
                CDClientBaseRequest.getInstance(context).update((CreateSession.Response) response);
            } else if (response instanceof Login.Response) {
                CDClientBaseRequest.getInstance(context).update((Login.Response) response);
            } else if (response instanceof Logout.Response) {
                CDClientBaseRequest.getInstance(context).close(response);
            } else
                CDClientBaseRequest.getInstance(context).update(response);
        }

        return response;
    }

    protected HttpClient getNewHttpClient() {
        // The class lock makes the null check and the creation one step, so concurrent first calls
        // build a single client.
        synchronized (JsonClient.class) {
        if(JsonClient.sharedHttpClient == null) {
            try {
                BasicHttpParams params = new BasicHttpParams();
                HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

                // Timeouts are read once, when the client is built; later changes in
                // CDWebServiceClient do not reach the shared client.
                HttpConnectionParams.setConnectionTimeout(params, CDWebServiceClient.getInstance(context).getHttpTimeout());
                HttpConnectionParams.setSoTimeout(params, CDWebServiceClient.getInstance(context).getHttpSocketTimeout());

                SchemeRegistry registry = new SchemeRegistry();
                registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

                // A thread-safe connection manager lets the shared client serve requests from
                // several pool threads at once.
                ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);

                sharedHttpClient = new DefaultHttpClient(ccm, params);
                return sharedHttpClient;
            } catch (Exception e) {
                CDLog.w(LOG_TAG, "**** getNewHttpClient Exception ******: ", e);
                return new DefaultHttpClient();
            }
        } else{
            return sharedHttpClient;
        }
        }
    }


    //region Abstract Methods...
    public abstract String getServiceUrl(R r);
    protected abstract void getHeaders(String url, R r);
    protected abstract void getContent(R r) throws UnsupportedEncodingException;
    protected abstract HttpResponse execute() throws ClientProtocolException, IOException;
    protected abstract boolean useCache(R r);
    public abstract S getCachedResponse(R r);
    public abstract void storeResponse(R r, final Object object);
    public abstract boolean refreshCachedResponse(R r);
    public abstract String getCachingKey(R r);
    //endregion

    private S executeRequest(R request) throws WebServiceException {
        String jsonResponse;
        S response;

        try {
            // The cache is used only when the subclass enables it, holds a response and does not
            // ask for a refresh; the shown subclasses disable it, so they always take the network
            // branch.
            if (useCache(request) && getCachedResponse(request) != null && (refreshCachedResponse(request) == false)) {
                // If we have a cached response and we can use it.
                CDLog.d(LOG_TAG, "Getting response from cache");
                response = getCachedResponse(request);
            } else {
                // Otherwise make the request
                CDLog.d(LOG_TAG, "Setting up call for ...");
                CDLog.d(LOG_TAG, request.RequestName);

                // The hooks run in this order because getHeaders creates the HTTP method that
                // getContent fills and execute sends.
                String url = getServiceUrl(request);

                getHeaders(url, request);
                getContent(request);

                HttpResponse httpResponse = execute();

                // For 503 and 404 the body is consumed before throwing, which releases the
                // connection back to the shared manager instead of leaving it held.
                if ((httpResponse.getStatusLine().getStatusCode() == 503 || httpResponse.getStatusLine().getStatusCode() == 404)
                        && httpResponse.getEntity() != null)
                    httpResponse.getEntity().consumeContent();

                // Only 503 and 404 are rejected by status; any other status code has its body read
                // and parsed below.
                if( httpResponse.getStatusLine().getStatusCode() == 503)
                    throw new WebServiceException("Server is currently busy.",
                            CDWebServiceExceptionType.TechnicalDifficultiesException);

                if( httpResponse.getStatusLine().getStatusCode() == 404) {
                    CDLog.w(LOG_TAG, "HTTP Resource not found!!");
                    throw new WebServiceException("HTTP Resource not found.",
                            CDWebServiceExceptionType.ResourceNotFound);
                }

                CDLog.d(LOG_TAG, "HttpResponse returned...");

                // Reads the body as UTF-8 line by line; readLine drops line endings and a newline
                // is appended after each line, so a one-line body {"a":1} becomes {"a":1} followed
                // by a newline.
                BufferedReader rd = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent(), "UTF-8"));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = rd.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                jsonResponse = sb.toString();
                rd.close();

                CDLog.d(LOG_TAG, "Response for " + url + ":\n" + jsonResponse);

                // An empty body ends up as a GeneralException through the generic catch below, not
                // as a JSON error.
                if (jsonResponse == null || jsonResponse.isEmpty())
                    throw new Exception("jsonResponse is null!");

                // A body starting with "{}" maps to the request's empty response without parsing;
                // anything else goes to the request's own parser.
                response = jsonResponse.startsWith("{}") ? (S) request.getEmptyResponse() :
                        (S) request.parseResponse(jsonResponse);

                // The raw JSON text, not the parsed object, is what storeResponse receives.
                if (useCache(request))
                    storeResponse(request, jsonResponse);
            }
        } catch (IOException ie) {
            // Any I/O failure, including connect and socket timeouts, is reported as network not
            // available, with the cause kept in originalException.
            CDLog.e(LOG_TAG, "IOException - Error making call: " + ie.getMessage() + " : " + ie.toString(), ie);
            WebServiceException cde = new WebServiceException("Network connection not available.",
                    CDWebServiceExceptionType.NetworkNotAvailableException);
            cde.originalException = ie;

            throw cde;
        } catch (WebServiceException cde) {
            // WebServiceException is caught before the generic Exception so the 503 and 404 errors
            // thrown above keep their type.
            throw cde;
        } catch (JsonParseException jex) {
            WebServiceException cde = new WebServiceException("GSON JSON parsing exception",
                    CDWebServiceExceptionType.JSONException);
            cde.originalException = jex;
            CDLog.e(LOG_TAG, "Error making call: ", jex);

            throw cde;
        } catch (Exception cde) {
            // Everything else, such as a runtime exception from a subclass hook, becomes a
            // GeneralException with the cause attached.
            WebServiceException manualcde = new WebServiceException("Unknown error occured in network stack.",
                    CDWebServiceExceptionType.GeneralException);
            manualcde.originalException = cde;
            CDLog.e(LOG_TAG, "Error making call: ", cde);

            throw manualcde;
        }

        return response;
    }

    private S processResponse(R request) throws WebServiceException {

        // The request is run once; on a fault its raw code and subcode are mapped to enums before
        // session recovery is decided.
        S response = executeRequest(request);

        if (response.Fault != null) {
            response.Fault.ErrorType = ErrorTypeEnum.getErrorType(response.Fault.Code);
            response.Fault.SubcodeType = SubCodeTypeEnum.getErrorType(response.Fault.Subcode);

            CDLog.i(LOG_TAG, "Beginning fault check for session handling... " +
                    " Error Type: " +
                    response.Fault.ErrorType.toString());

            // Recovery applies only when the request allows it and the fault is SessionExpired,
            // SessionNotFound, or InvalidRequest whose message, in lower case, says a session is
            // required.
            if (request.handleSessionExpired &&
                    (response.Fault.ErrorType == ErrorTypeEnum.SessionExpired ||
                            response.Fault.ErrorType == ErrorTypeEnum.SessionNotFound ||
                            (response.Fault.ErrorType == ErrorTypeEnum.InvalidRequest && response.Fault.Message.toLowerCase().contains("the requested api requires a session")))) {
                Integer iAuth = CDClientBaseRequest.getInstance(context).getAuthenticationType();

                // Only authentication types above 1 recreate the session; for 1 or less the
                // faulted response is returned as it is.
                if (iAuth > 1) {
                    CDLog.i(LOG_TAG, "Attempting to recreate session...");
                    CreateSession.Request createRequest = CreateSession.createEmptyRequest();
                    createRequest.Login = CDClientBaseRequest.getInstance(context).getLogin();


                    // Types 4 and above with a device id also call syncRecreateSession with the
                    // new request before it is sent.
                    if (iAuth >= 4 && ((WebServicesRequestBase) request).DeviceId != null) {
                        CDClientBaseRequest.getInstance(context).syncRecreateSession(createRequest);
                    }

                    // Switched off so that the CreateSession request is not itself given session
                    // recovery if it faults.
                    createRequest.handleSessionExpired = false;

                    CDLog.d(LOG_TAG, "Recreating expired session of type " + iAuth + ".");

                    // The old session id is cleared before the new session is requested.
                    CDClientBaseRequest.getInstance(context).clearSessionId();

                    CreateSession.Response createResponse = CDWebServiceClient.getInstance(context).CreateSessionSync(createRequest);
                    // On success the new session id, and a non-empty authentication key, are
                    // copied onto the original request so the retry uses them; the key is also
                    // stored and the shared base request re-initialized, with failures there only
                    // logged.
                    if (createResponse.Fault == null) {
                        request.SessionId = createResponse.SessionId;
                        if (!(createResponse.AuthenticationKey == null || createResponse.AuthenticationKey.isEmpty())) {
                            ((WebServicesRequestBase) request).AuthenticationKey = createResponse.AuthenticationKey;
                            try {
                                UserDeviceAuthInfo.getInstance(context)
                                        .setAuthenticationKey(createResponse.AuthenticationKey);
                                UserDeviceAuthInfo.getInstance(context)
                                        .store();
                                CDClientBaseRequest.getInstance(context).init(request);
                            } catch (ContentDirectException e) {
                                CDLog.e(LOG_TAG, e);
                            }
                        }
                    }

                    // The retry happens even if creating the session failed, and its result is not
                    // checked for expiry again, so a request is retried at most once.
                    response = executeRequest(request);
                    // If the retry is denied access, the stored device authentication info is
                    // cleared.
                    if (response.Fault != null && response.Fault.ErrorType != null && response.Fault.ErrorType.equals(ErrorTypeEnum.AccessDenied)) {
                        try {
                            UserDeviceAuthInfo.getInstance(context).clear();
                        } catch (ContentDirectException e) {
                            CDLog.e(LOG_TAG, e);
                        }
                    }
                }
            }
        }
        // Called on whichever thread runs the request, so for async requests it runs on the pool
        // thread before onPostExecute.
        if (delegate != null)
            delegate.OnCompleteInBackground(response);
        return response;
    }

    /**
     * Runs processResponse on a pool thread and hands the result or the error to the delegate on
     * the main thread.
     */
    final class RequestTask extends AsyncTask<Object, WebServiceException, S> {

        private JsonClient client;

        public RequestTask(){
            client = JsonClient.this;
        }

        protected final S doInBackground(Object... o) {
            return runRequest();
        }

        @Override
        protected final void onPostExecute(S response){

            CDLog.d(LOG_TAG, "JSON Request " + client.request.RequestName + "completed...");
            // Not reached after an error, because runRequest cancels the task and a cancelled
            // AsyncTask calls onCancelled instead of onPostExecute.
            if(delegate != null)
                delegate.OnRequestCompleted(response);
        }

        @Override
        protected final void onProgressUpdate(WebServiceException... values){

            // Receives the exception published by runRequest, on the main thread.
            if(delegate != null)
                delegate.OnRequestError(values[0]);
        }

        private S runRequest(){
            S response = null;
            // Names the pool thread after the request; the name is left in place after the task
            // ends.
            Thread.currentThread().setName(request.RequestName);
            try{

                CDLog.d(LOG_TAG, "SendRequestTask Sending Json Request: " + request.RequestName);
                response = processResponse(request);
            }
            catch(WebServiceException ex){
                // publishProgress comes before cancel because AsyncTask drops progress published
                // after the task is cancelled.
                publishProgress(ex);
                cancel(false);
            }
            catch(Exception ex){
                // Other failures are wrapped with their message and cause so the delegate receives
                // a WebServiceException on this path too.
                WebServiceException cde = new WebServiceException(ex.getLocalizedMessage());
                cde.originalException = ex;
                publishProgress(cde);
                cancel(false);
            }

            return response;
        }
    }
}
