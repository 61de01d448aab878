// Replacement for the SDK's observer callback.
package chenguan.observer;

public interface ObserverListener {
    void OnChange();
}
