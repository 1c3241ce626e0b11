/*
 * Backs an auto-complete field with place suggestions looked up by postal code on a GeoNames-style
 * web service. The Filter from getFilter runs performFiltering on Android's filter worker thread,
 * which calls getData synchronously and turns each returned postal code into a GeoNameResult.
 * publishResults then runs on the UI thread and swaps the whole resultList that getCount, getItem
 * and getView read. Because getData runs off the main thread, it changes the shared error TextView
 * only by posting Runnables to a Handler on the main looper.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.model.geo.GeoNameResult;
import bribevan.android.watchface.shared.api.ApiConfig;
import bribevan.android.watchface.shared.api.ApiDefinitionClient;
import bribevan.android.watchface.shared.model.geo.GeoNamesResponse;
import bribevan.android.watchface.shared.model.geo.PostalCode;

import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

/**
 * Adapter that will get some auto complete results from {@link GeoNamesResponse} for the provided
 * string.
 */
public class GeoNameAutoCompleteAdpater extends BaseAdapter implements Filterable {

    private static final int MAX_RESULTS = 10;
    private Context mContext;
    /**
     * Replaced wholesale by publishResults rather than edited in place, so the list read by
     * getView is always one complete search result.
     */
    private List<GeoNameResult> resultList = new ArrayList<>();
    private OnSearchErrorListener mListener;
    private final TextView mErrorView;

    public GeoNameAutoCompleteAdpater(Context context, OnSearchErrorListener listener,
                                      TextView errorView) {
        mContext = context;
        mListener = listener;
        mErrorView = errorView;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public GeoNameResult getItem(int index) {
        return resultList.get(index);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are only stable until the next search replaces
        // the list.
        return position;
    }

    /**
     * Overriden getView method to use the default two line layout.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and only freshly inflated rows pay for the inflation.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater
                    .inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        GeoNameResult gr = getItem(position);
        // The platform two-line layout supplies text1 and text2, which get the result's first and
        // second display rows.
        if (gr != null) {
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(gr.getRow1());
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(gr.getRow2());
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint yields a count of 0, which publishResults treats the same as
                // an empty search.
                if (constraint != null) {
                    List<GeoNameResult> data = getData(constraint.toString());
                    // Assign the data to the FilterResults
                    filterResults.values = data;
                    filterResults.count = data.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    // Only a non-empty result replaces the list, so a search with 0 hits leaves
                    // the previous suggestions in memory and just signals the data as invalidated.
                    resultList = (List<GeoNameResult>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    /**
     * Returns a search result for the given query.
     *
     * @param q String search query that is send to the {@link GeoNamesResponse} API.
     * @return A list of possible matches.
     */
    private List<GeoNameResult> getData(String q) {
        List<GeoNameResult> resultList = new ArrayList<GeoNameResult>();

        // An empty query returns an empty list without any network call or change to the error
        // view.
        if (!TextUtils.isEmpty(q)) {
            // Built on the main looper so that its posted Runnables touch the error view on the UI
            // thread, not on the filter thread that calls this method.
            final Handler uiHanlder = new Handler(mContext.getMainLooper());

            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(com.pixplicity.easyprefs.library.Prefs.getString("KEY_GEONAMES_URL", "http://api.geonames.org")).build();

            // Create an instance of our API interface.
            ApiDefinitionClient apiService =
                    restAdapter.create(ApiDefinitionClient.class);

            try {
                // Blocking Retrofit call, which is why this must stay inside performFiltering; the
                // login comes from ApiConfig and the last two arguments are fixed.
                GeoNamesResponse gr = apiService.getGeoData(
                        ApiConfig.getRandomGeoNameLogin(),
                        q,
                        false,
                        8
                );

                if (gr.getPostalCodes() != null) {
                    for (int i = 0; i < gr.getPostalCodes().size(); i++) {
                        PostalCode item = gr.getPostalCodes().get(i);
                        GeoNameResult gnr = new GeoNameResult();
                        gnr.zip = item.getPostalCode();
                        gnr.lat = item.getLat();
                        gnr.lon = item.getLng();
                        // The second-level administrative name is what fills the city field.
                        gnr.city = item.getAdminName2();
                        gnr.countryCode = item.getCountryCode();
                        gnr.placeName = item.getPlaceName();
                        resultList.add(gnr);
                    }
                }

                // A successful call clears any earlier error message, even when it found no postal
                // codes.
                if (uiHanlder != null) {
                    uiHanlder.post(new Runnable() {
                        @Override
                        public void run() {
                            mErrorView.setVisibility(View.GONE);
                            mErrorView.setText("");
                        }
                    });
                }
            } catch (RetrofitError e) {
                String error = mContext.getString(R.string.location_error);
                if (e != null) {
                    // If a no internet connection exception.
                    if (e.getKind() == RetrofitError.Kind.NETWORK) {
                        error = mContext.getString(R.string.location_error_network);
                    }

                    if (!TextUtils.isEmpty(error)) {
                        final String finalError = error;
                        if (uiHanlder != null) {
                            uiHanlder.post(new Runnable() {
                                @Override
                                public void run() {
                                    mErrorView.setVisibility(View.VISIBLE);
                                    mErrorView.setText(finalError);
                                }
                            });
                        }
                    }
                }
                // The listener hears only Retrofit failures, and it is called on the filter
                // thread, so it must not touch views directly.
                if (mListener != null) {
                    mListener.onError(e);
                }
                Log.e("H_WF", "GeoNameAutoCompleteAdpater - getData Task Fail retrofit error: " + e.getMessage());
            } catch (Exception e) {
                // Any other failure, such as a null response reaching getPostalCodes, shows only
                // the generic message and does not reach the listener.
                String error = mContext.getString(R.string.location_error);
                if (e != null && !TextUtils.isEmpty(error)) {
                    if (uiHanlder != null) {
                        final String finalError = error;
                        uiHanlder.post(new Runnable() {
                            @Override
                            public void run() {
                                mErrorView.setVisibility(View.VISIBLE);
                                mErrorView.setText(finalError);
                            }
                        });
                    }
                }
                Log.e("H_WF", "GeoNameAutoCompleteAdpater getData Task Fail: " + e.getMessage());
            }
        }
        // On failure this holds whatever was added before the throw, which is empty when the call
        // itself failed.
        return resultList;
    }

    /**
     * Gives the host a way to react to failed service calls beyond the built-in error text.
     */
    public interface OnSearchErrorListener {
        public void onError(RetrofitError error);
    }
}
