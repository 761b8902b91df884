// Stand-in for AgentWeb's core package (com.just.agentweb.core.AgentWeb): the same web helper as
// com.just.agentweb.AgentWeb, under the package name that newer callers import.
package com.just.agentweb.core;

import androidx.fragment.app.Fragment;

public class AgentWeb extends com.just.agentweb.AgentWeb {
    protected AgentWeb(AgentBuilder<?> builder) {
        super(builder);
    }

    public static AgentBuilder<AgentWeb> with(Fragment fragment) {
        return new AgentBuilder<>(fragment, AgentWeb::new);
    }
}
