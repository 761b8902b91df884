package cn.velvodex.base.webview;

import com.just.agentweb.core.AgentWeb;

import cn.velvodex.base.BaseFragment;

/**
 * A page whose subclass shows a web page through AgentWeb, kept in {@link #mAgentWeb}.
 */
public abstract class BaseWebViewFragment extends BaseFragment {

    protected AgentWeb mAgentWeb;
}
