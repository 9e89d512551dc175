/*
 * Builds the list of service presenters for the connected-accounts screen from one of two sources,
 * chosen by a capability tweak: Rolodex organization data or the Contactive account's
 * capabilities. For each allowed service that SupportedServiceType recognizes, it searches the
 * user's services for a match. A match yields a presenter with connection state, display email,
 * expiry and id; no match yields a disconnected default. Both paths then add per-service icons,
 * order and labels, and sort by order. If reading the configuration throws, an empty list is
 * returned.
 */
package com.valrivio.fuzeapp.ui.welcome.connector;

import android.text.TextUtils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.contactive.Service;
import com.valrivio.fuzeapp.domain.model.contactive.capability.Capabilities;
import com.valrivio.fuzeapp.domain.model.contactive.capability.ServiceCapability;
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexAllowedService;
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexOrganizationUser;
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexUserService;
import com.valrivio.fuzeapp.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class SocialConnectorFactory
{
    private static final LogUtils logger = LogUtils.getInstance();

    private static final String tag = SocialConnectorFactory.class.getSimpleName();

    /**
     * Prevent instantiation.
     */
    private SocialConnectorFactory()
    {
        // Nothing
    }

    /**
     * The Contactive path: pairs each supported capability with the user's matching service, if
     * one exists.
     */
    private static List<SocialConnectorPresenter> buildFromCapabilities()
    {
        Capabilities capabilities;
        List<Service> services;
        List<SocialConnectorPresenter> presenters = new ArrayList<SocialConnectorPresenter>();

        // Get the user and capabilities..
        try
        {
            // Any exception along either getter chain is logged and yields an empty list instead
            // of propagating.
            capabilities = SettingManager.getInstance().getContactiveAccountConfig().getContactiveUserPresenter().getCapabilities();
            services = SettingManager.getInstance().getContactiveAccountConfig().getContactiveUserPresenter().getUser().getServices();
        }
        catch(Exception e)
        {
            logger.error(tag, "cannot get capabilities");
            return presenters;
        }

        // Create the list of SocialConnectorPresenter which describes all the supported services.
        for(ServiceCapability capability : capabilities.getServices())
        {
            // Skipping null and unrecognized names guarantees that SupportedServiceType.valueOf
            // below cannot fail.
            if(capability.getServiceName() == null || SupportedServiceType.contains(capability.getServiceName().name()) == false)
            {
                // not supported
                continue;
            }

            // Search for the logged in service.
            Service activeService = null;

            // The first user service whose name string equals the capability's enum name is used,
            // and matching here is exact.
            for(Service service : services)
            {
                if(service.getServiceName().equals(capability.getServiceName().name()) == true)
                {
                    activeService = service;
                    break;
                }
            }

            final SupportedServiceType serviceName = SupportedServiceType.valueOf(capability.getServiceName().name());

            final SocialConnectorPresenter presenter = activeService == null
                    ? createDefaultPresenter(serviceName)
                    : createPresenterFromService(serviceName, activeService);

            presenters.add(presenter);
        }

        // Sorts ascending by order through compareTo. Collections.sort is stable, so presenters
        // with equal order keep their source order; for example, every type that
        // applyServiceResources gives no order shares 0 with salesforce.
        Collections.sort(presenters);

        return presenters;
    }

    /**
     * The Rolodex path: pairs each supported allowed service with the user's matching service, if
     * one exists.
     */
    private static List<SocialConnectorPresenter>buildFromRolodex()
    {
        List<SocialConnectorPresenter> presenters = new ArrayList<>();

        RolodexOrganizationUser organizationUser;
        try
        {
            // An exception here is logged and gives an empty list, and so does a null organization
            // user below.
            organizationUser = SettingManager.getInstance().getUserOrganizationsConfig().getOrganizationUser();
        }
        catch (Exception e)
        {
            logger.error(tag, "cannot build via rolodex");
            return presenters;
        }

        if(organizationUser == null) return presenters;

        List<RolodexAllowedService> allowedServices = organizationUser.getAllowedServices();
        List<RolodexUserService> userServices = organizationUser.getUserServices();
        for(RolodexAllowedService allowedService : allowedServices)
        {
            if(SupportedServiceType.contains(allowedService.getServiceName()) == false)
            {
                // not supported
                continue;
            }

            // Search for the logged in service.
            RolodexUserService activeService = null;
            for(RolodexUserService userService : userServices)
            {
                // Uses isSameService rather than plain equality, so a googleContacts user service
                // can satisfy an allowed google entry.
                if(isSameService(userService.getServiceName(), allowedService.getServiceName()))
                {
                    activeService = userService;
                    break;
                }
            }

            // The contains check above ensures valueOf finds a constant.
            final SupportedServiceType  serviceName = SupportedServiceType.valueOf(allowedService.getServiceName());

            final SocialConnectorPresenter presenter = activeService == null
                    ? createDefaultPresenter(serviceName)
                    : createPresenterFromRolodex(serviceName, activeService);

            presenters.add(presenter);

        }

        Collections.sort(presenters);

        return presenters;
    }

    /**
     * Public entry point, and the same tweak check decides the refresh source in
     * ServicesController.refreshData.
     */
    public static List<SocialConnectorPresenter> build()
    {
        return UserCapabilities.isRolodexTweakEnabled() ? buildFromRolodex() : buildFromCapabilities();
    }

    /**
     * Keys presenters by enum name. If two presenters share a service, the one later in sorted
     * order replaces the earlier one.
     */
    public static HashMap<String, SocialConnectorPresenter> buildMap()
    {
        final HashMap<String, SocialConnectorPresenter> map = new HashMap<>();
        final List<SocialConnectorPresenter> list = build();
        for (SocialConnectorPresenter p : list)
        {
            map.put(p.getService().name(), p);
        }
        return map;
    }

    /**
     * A never-connected service: all flags false, serviceId 0 and email null.
     */
    private static SocialConnectorPresenter createDefaultPresenter(final SupportedServiceType groupServiceName)
    {
        final SocialConnectorPresenter socialConnectorPresenter = new SocialConnectorPresenter();
        socialConnectorPresenter.setService(groupServiceName);
        socialConnectorPresenter.setConnected(false);
        socialConnectorPresenter.setActive(false);
        socialConnectorPresenter.setExpired(false);

        applyServiceResources(socialConnectorPresenter, groupServiceName);

        return socialConnectorPresenter;
    }

    private static SocialConnectorPresenter createPresenterFromService(final SupportedServiceType groupServiceName, final Service activeService)
    {
        final SocialConnectorPresenter socialConnectorPresenter = new SocialConnectorPresenter();
        socialConnectorPresenter.setService(groupServiceName);
        // Both callers pass a non-null service, so connected ends up true; the null branch would
        // keep the defaults.
        socialConnectorPresenter.setConnected(activeService != null);
        if (activeService != null)
        {
            socialConnectorPresenter.setActive(activeService.isActive());

            // Display text falls back from email, to vanity name, to full name. For example, an
            // empty email with a vanity name set shows the vanity name.
            String email = activeService.getEmail();
            if (TextUtils.isEmpty(activeService.getEmail()))
            {
                email = activeService.getVanityName();
                if (TextUtils.isEmpty(activeService.getVanityName()))
                {
                    email = activeService.getFullName();
                }
            }
            socialConnectorPresenter.setEmail(email);

            socialConnectorPresenter.setExpired(activeService.isExpired());
            socialConnectorPresenter.setServiceId(activeService.getServiceId());
        }

        applyServiceResources(socialConnectorPresenter, groupServiceName);

        return socialConnectorPresenter;
    }

    private static SocialConnectorPresenter createPresenterFromRolodex(final SupportedServiceType supportedServiceType, final RolodexUserService activeUserService)
    {
        final SocialConnectorPresenter socialConnectorPresenter = new SocialConnectorPresenter();
        socialConnectorPresenter.setService(supportedServiceType);
        socialConnectorPresenter.setConnected(activeUserService != null);
        if (activeUserService != null)
        {
            // Rolodex has no separate expiry flag, so expired is the inverse of active: an
            // inactive service shows as expired.
            final boolean active = activeUserService.getActive();
            socialConnectorPresenter.setActive(active);
            socialConnectorPresenter.setEmail(activeUserService.getEmail());
            socialConnectorPresenter.setExpired(!active);
            socialConnectorPresenter.setServiceId(activeUserService.getServiceId());
        }

        applyServiceResources(socialConnectorPresenter, supportedServiceType);

        return socialConnectorPresenter;
    }


    /**
     * Only salesforce and google/googleContacts get icons, an order and a description. The other
     * listed types get only a label, and unlisted types get nothing, so their order stays 0.
     */
    private static void applyServiceResources(final SocialConnectorPresenter socialConnectorPresenter, final SupportedServiceType supportedServiceType)
    {
        switch (supportedServiceType)
        {
            case salesforce:
                socialConnectorPresenter.setDisableResourceId(R.drawable.salesforce_logo_purple);
                socialConnectorPresenter.setEnableResourceId(R.drawable.salesforce_logo_teal);
                socialConnectorPresenter.setDisconnectResourceId(R.drawable.salesforce_disconnect);
                socialConnectorPresenter.setOrder(0);
                socialConnectorPresenter.setServiceNamePresenter(StringUtils.get(R.string.salesforce_word));
                socialConnectorPresenter.setServiceDescription(StringUtils.get(R.string.import_salesforce));
                break;
            case google:
            case googleContacts:
                socialConnectorPresenter.setDisableResourceId(R.drawable.google_logo_purple);
                socialConnectorPresenter.setEnableResourceId(R.drawable.google_logo_teal);
                socialConnectorPresenter.setDisconnectResourceId(R.drawable.google_disconnect);
                socialConnectorPresenter.setOrder(6);
                socialConnectorPresenter.setServiceNamePresenter(StringUtils.capitalize(StringUtils.get(R.string.google_word)));
                socialConnectorPresenter.setServiceDescription(StringUtils.get(R.string.fuze_settings_connectedaccounts_gmail_description));
                break;
            case googleCalendar:
                socialConnectorPresenter.setServiceNamePresenter(StringUtils.get(R.string.google_calendar_word));
                break;
            case googleDrive:
                socialConnectorPresenter.setServiceNamePresenter(StringUtils.get(R.string.fuzeloc_chat_clouddrive_service_google));
                break;
            case office365OneDrive:
                socialConnectorPresenter.setServiceNamePresenter(StringUtils.get(R.string.fuzeloc_fileupload_onedrive));
                break;
            case office365Contacts:
                socialConnectorPresenter.setServiceNamePresenter(StringUtils.get(R.string.office365_word));
                break;
            case office365Calendar:
                socialConnectorPresenter.setServiceNamePresenter(StringUtils.get(R.string.office365_calendar_word));
                break;
            default:
                break;
        }
    }

    /**
     * The match is one-way: a googleContacts user name matches an allowed google name, but not the
     * other way round. Every other pair needs exact equality.
     */
    private static boolean isSameService(final String name1, final String name2)
    {
        return (SupportedServiceType.googleContacts.name().equals(name1) && SupportedServiceType.google.name().equals(name2))
                ? true
                : name1.equals(name2);
    }
}
