/*
 * Stand-in for android.support.wearable.complications.ComplicationProviderInfo (wearable support
 * library), which no registry here serves. Written from its callers in this tree
 * (ComplicationConfigActivity, IndicatorConfigListActivity read it from the result extra
 * "android.support.wearable.complications.EXTRA_PROVIDER_INFO"; ProviderInfoRetriever callbacks read
 * providerName): the name of a complication data provider.
 */
package android.support.wearable.complications;

import android.os.Parcel;
import android.os.Parcelable;

public class ComplicationProviderInfo implements Parcelable {

    /**
     * Only the provider name is kept and parceled; the library class also carries the app name,
     * icon and provider type.
     */
    public final String providerName;

    private ComplicationProviderInfo(Parcel in) {
        providerName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(providerName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ComplicationProviderInfo{providerName=" + providerName + "}";
    }

    public static final Creator<ComplicationProviderInfo> CREATOR = new Creator<ComplicationProviderInfo>() {
        @Override
        public ComplicationProviderInfo createFromParcel(Parcel in) {
            return new ComplicationProviderInfo(in);
        }

        @Override
        public ComplicationProviderInfo[] newArray(int size) {
            return new ComplicationProviderInfo[size];
        }
    };
}
