/*
 * Links one service type to the CRM capability map that Crm queries answer from. Both fields stay
 * null until they are set.
 */
package com.valrivio.fuzeapp.domain.model.contactive.capability;

import com.valrivio.fuzeapp.domain.type.capability.ServiceType;

public class ServiceCapability {
    private Crm crm;
    private ServiceType serviceName;

    public final Crm getCrm() {
        return this.crm;
    }

    public final ServiceType getServiceName() {
        return this.serviceName;
    }

    public final void setCrm(Crm crm) {
        this.crm = crm;
    }

    public final void setServiceName(ServiceType serviceName) {
        this.serviceName = serviceName;
    }
}
