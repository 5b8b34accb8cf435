/*
 * Parses a JSON string into an instance of the response class given at construction, using Gson
 * with the DateSerializer and DateDeserializer registered for Date fields. A new Gson is built on
 * every call, and clone returns a fresh parser for the same class.
 */
package sdk.contentdirect.webservice.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import sdk.contentdirect.webservice.message.WebServicesResponseBase;

public class JsonClientResponseParser<S extends WebServicesResponseBase> {

    private Class<S> responseClass;

    public JsonClientResponseParser(Class<S> _responseClass){
        responseClass = _responseClass;
    }

    public S fromJSONResponse(String responseJSON) {

        DateSerializer ds = new DateSerializer(this);
        DateDeserializer dd = new DateDeserializer(this);

        Gson parser = new GsonBuilder()
                .registerTypeAdapter(Date.class, ds)
                .registerTypeAdapter(Date.class, dd)
                .setPrettyPrinting()
                .create();

        S response = parser.fromJson(responseJSON, responseClass);

        return response;
    }

    @Override
    protected JsonClientResponseParser<S> clone() {
        return new JsonClientResponseParser<S>(responseClass);
    }
}
