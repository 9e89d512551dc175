package com.valrivio.fuzeapp.ui.welcome.connector

object ConnectedAccountsHelper {
    /**
     * Give the percentage of connected Accounts
     * @param socialConnectorPresenterList The list of all supported services
     * @return The percentage of connected services
     */
    fun getConnectedAccountsPercentage(socialConnectorPresenterList: List<SocialConnectorPresenter>?): Int {
        var nbConnectedAccount = 0
        var percentage = 0

        socialConnectorPresenterList?.let {
            for (socialConnectorPresenter in it) {
                if (socialConnectorPresenter.isActive()) {
                    nbConnectedAccount++
                }
            }

            if (nbConnectedAccount != 0) {
                // Integer division truncates: 1 of 3 active gives 33. The guard also keeps an
                // empty list from dividing by zero, so a null or empty list returns 0.
                percentage = (nbConnectedAccount * 100) / it.size
            }
        }
        return percentage
    }

    /**
     * Check if the salesforce account is active
     * @return True if salesforce account is active
     */
    fun isSalesForceActive(): Boolean {
        val mapOfServices: Map<String, SocialConnectorPresenter?> = SocialConnectorFactory.buildMap()
        // Looked up by the enum name. A missing or null entry counts as inactive.
        val socialConnectorPresenter = mapOfServices.get(SupportedServiceType.salesforce.name)
        socialConnectorPresenter?.let {
            return it.isActive()
        }
        return false
    }
}
