package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the GeoNames web service (postal code search, JSON) that the phone's location
 * search (adapter/GeoNameAutoCompleteAdpater through shared.api.ApiDefinitionClient) calls.
 * Answers GET /postalCodeSearchJSON?placename_startsWith=Q&maxRows=N&username=U from the places
 * file given at start (format: Places): the places whose name starts with Q, ignoring case and
 * accents, at most N (default 10), in file order, as {"postalCodes":[...]}. Without a user name
 * it answers a GeoNames status message instead. isReduced is accepted and ignored.
 * Run: java servers.GeoNamesServer PLACES_JSON [PORT]
 */
public class GeoNamesServer extends ReplacementServer {

    private final File mPlacesFile;

    public GeoNamesServer(File placesFile) {
        mPlacesFile = placesFile;
    }

    @Override
    protected void answer(HttpExchange exchange, String path, Map<String, String> query)
            throws IOException {
        if (!"/postalCodeSearchJSON".equals(path)) {
            sendText(exchange, 404, "Unknown service " + path);
            return;
        }
        String username = query.get("username");
        if (username == null || username.isEmpty()) {
            JsonObject status = new JsonObject();
            status.addProperty("message", "Please add a username to each call in order for geonames to be able to identify the calling application and count the credits usage.");
            status.addProperty("value", 10);
            JsonObject body = new JsonObject();
            body.add("status", status);
            sendJson(exchange, 200, body.toString());
            return;
        }

        String prefix = Places.fold(query.get("placename_startsWith"));
        int maxRows = query.containsKey("maxRows") ? Integer.parseInt(query.get("maxRows")) : 10;

        JsonArray postalCodes = new JsonArray();
        if (!prefix.isEmpty()) {
            List<Places.Place> places = Places.read(mPlacesFile);
            for (Places.Place place : places) {
                if (postalCodes.size() >= maxRows) {
                    break;
                }
                if (Places.fold(place.name).startsWith(prefix)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("adminName1", place.region);
                    item.addProperty("adminName2", place.adminName2);
                    item.addProperty("countryCode", place.countryCode);
                    item.addProperty("postalCode", place.postalCode);
                    item.addProperty("placeName", place.name);
                    item.addProperty("lat", place.lat);
                    item.addProperty("lng", place.lon);
                    postalCodes.add(item);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("postalCodes", postalCodes);
        sendJson(exchange, 200, body.toString());
    }

    public static void main(String[] args) throws IOException {
        run(new GeoNamesServer(new File(args[0])), args);
    }
}
