/*
 * Declares a session interface built on AudioControl, generic over a connection-info type and a
 * provider of it. It also nests an immutable holder for a session's mode, config and analytics.
 */
package com.linecorp.andromeda;

import config.AndromedaConfig;

import connection.ConnectionInfoProvider;

import request.ConnectionRequest;

public abstract interface SessionControl<ConnInfo, ConnInfoProvider extends ConnectionInfoProvider<ConnInfo>>
  extends AudioControl
{
  public abstract int getSessionId();

  public abstract int getStatus();

  public abstract boolean accept(ConnectionRequest paramConnectionRequest);

  public abstract void setConfig(AndromedaConfig paramAndromedaConfig);

  public final class SessionConfig
  {
    public final AndromedaAnalytics analytics;
    /**
     * The mode is a plain int that is stored without any checks.
     */
    public final int mode;
    public final AndromedaConfig settings;

    public SessionConfig(int mode, AndromedaConfig settings, AndromedaAnalytics analytics)
    {
      this.mode = mode;
      this.settings = settings;
      this.analytics = analytics;
    }
  }
}
