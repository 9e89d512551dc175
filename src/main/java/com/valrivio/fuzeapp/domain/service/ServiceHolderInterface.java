/*
 * Gathers one getter per service interface, fourteen in all, so use cases reach every service
 * through a single holder object.
 */
package com.valrivio.fuzeapp.domain.service;

/**
 * All interfaces supported by domain use case classes
 */
public interface ServiceHolderInterface {
    /**
     * Each getter returns only the interface type, so callers never depend on which implementation
     * backs it.
     */
    SynapseServiceInterface getSynapseService();
    ChatServiceInterface getChatService();
    AmazonS3ServiceInterface getAmazonS3Service();
    CitadelServiceInterface getCitadelService();
    ContactiveServiceInterface getContactiveService();
    GoogleMapsServiceInterface getGoogleMapsService();
    MeetingsUCServiceInterface getMeetingsUCService();
    MeetingsServiceInterface getMeetingsService();
    InviteServiceInterface getInviteService();
    RolodexServiceInterface getRolodexService();
    WardenServiceInterface getWardenService();
    PresenceServiceInterface getPresenceService();
    PostboxServiceInterface getPostboxService();
    FloppyServiceInterface getFloppyService();
}
