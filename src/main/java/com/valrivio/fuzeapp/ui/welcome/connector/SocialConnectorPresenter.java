/*
 * Mutable holder for one service's display and connection state. SocialConnectorFactory fills it,
 * and ServicesController flips its active flag after connecting or removing. Its natural ordering
 * compares only order, so different services with the same order compare as equal.
 */
package com.valrivio.fuzeapp.ui.welcome.connector;

import com.google.common.collect.ComparisonChain;

public final class SocialConnectorPresenter implements Comparable<SocialConnectorPresenter>
{
    /**
     * Decides whether a click in ServicesController asks for removal (true) or starts a connection
     * (false).
     */
    private boolean active;
    /**
     * Display text, which may hold a vanity or full name instead of an address when the email is
     * empty.
     */
    private String email;
    private boolean connected;
    /**
     * These three drawable ids stay 0 for types that applyServiceResources gives no icons.
     */
    private int disableResourceId;
    private int enableResourceId;
    private int disconnectResourceId;
    private boolean expired;
    /**
     * Sort key, lower first: salesforce uses 0 and google uses 6.
     */
    private int order;
    private SupportedServiceType service;
    /**
     * Label shown for the service and passed to SocialConnectorWebView when connecting.
     */
    private String serviceNamePresenter;
    private String serviceDescription;
    /**
     * The server-side id passed to the disconnector for removal, and 0 for services never
     * connected.
     */
    private long serviceId;

    @Override
    public int compareTo(final SocialConnectorPresenter o)
    {
        // Ascending integer comparison on order: salesforce (0) sorts before google (6).
        return ComparisonChain.start().compare(order, o.getOrder()).result();
    }

    public int getDisableResourceId()
    {
        return disableResourceId;
    }

    public int getDisconnectResourceId()
    {
        return disconnectResourceId;
    }

    public String getEmail()
    {
        return email;
    }

    public int getEnableResourceId()
    {
        return enableResourceId;
    }

    public int getOrder()
    {
        return order;
    }

    public SupportedServiceType getService()
    {
        return service;
    }

    public String getServiceDescription()
    {
        return serviceDescription;
    }

    public String getServiceNamePresenter()
    {
        return serviceNamePresenter;
    }

    public boolean isActive()
    {
        return active;
    }

    public boolean isConnected()
    {
        return connected;
    }

    public boolean isExpired()
    {
        return expired;
    }

    public long serviceId() { return serviceId; }

    public void setActive(final boolean active)
    {
        this.active = active;
    }

    public void setConnected(final boolean connected)
    {
        this.connected = connected;
    }

    public void setDisableResourceId(final int disableResourceId)
    {
        this.disableResourceId = disableResourceId;
    }

    public void setDisconnectResourceId(final int disconnectResourceId)
    {
        this.disconnectResourceId = disconnectResourceId;
    }

    public void setEmail(final String email)
    {
        this.email = email;
    }

    public void setEnableResourceId(final int enableResourceId)
    {
        this.enableResourceId = enableResourceId;
    }

    public void setExpired(final boolean expired)
    {
        this.expired = expired;
    }

    public void setOrder(final int order)
    {
        this.order = order;
    }

    public void setService(final SupportedServiceType service)
    {
        this.service = service;
    }

    public void setServiceDescription(final String serviceDescription)
    {
        this.serviceDescription = serviceDescription;
    }

    public void setServiceId(final long serviceId)
    {
        this.serviceId = serviceId;
    }

    public void setServiceNamePresenter (final String serviceNamePresenter) {
        this.serviceNamePresenter = serviceNamePresenter;
    }
}
