/*
 * List of federated domains, each with a name and a tenant key, exposed by getters with no
 * setters.
 */
package com.valrivio.fuzeapp.domain.model.citadel.options;

import java.util.List;

public class Federation {

    List<Domain> domains;

    public List<Domain> getDomains() {
        return this.domains;
    }

    /**
     * Static, so instances can be built without an enclosing Federation.
     */
    public static class Domain {

        String name;
        String tenantKey;

        public String getName() {
            return this.name;
        }

        public String getTenantKey() {
            return this.tenantKey;
        }
    }
}
