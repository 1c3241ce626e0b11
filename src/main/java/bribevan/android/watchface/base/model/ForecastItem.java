package bribevan.android.watchface.base.model;

/**
 * One forecast day of WeatherInfo (day1, day2). Nothing reads its values yet.
 */
public class ForecastItem {
}
