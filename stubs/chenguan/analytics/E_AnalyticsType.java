// Stand-in for the analytics service's event types (not rebuilt).
package chenguan.analytics;

public enum E_AnalyticsType {
    GameAnalytics
}
