// Stand-in for AgentWeb's WebLifeCycle: the web view's lifecycle calls (the one the app calls).
package com.just.agentweb;

public interface WebLifeCycle {
    void onDestroy();
}
