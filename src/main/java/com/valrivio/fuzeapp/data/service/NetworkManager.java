/*
 * Holds one instance of each backend service client and hands them out through the
 * ServiceHolderInterface getters. The clients are created together in init from their URLs and a
 * shared token provider. Until init runs, every getter returns null, and calling init again
 * replaces all of them with fresh instances. The single NetworkManager is reached through
 * getInstance, backed by a lazy holder class.
 */
package com.valrivio.fuzeapp.data.service;

import com.valrivio.fuzeapp.domain.service.AmazonS3ServiceInterface;
import com.valrivio.fuzeapp.domain.service.ChatServiceInterface;
import com.valrivio.fuzeapp.domain.service.CitadelServiceInterface;
import com.valrivio.fuzeapp.domain.service.ContactiveServiceInterface;
import com.valrivio.fuzeapp.domain.service.FloppyServiceInterface;
import com.valrivio.fuzeapp.domain.service.GoogleMapsServiceInterface;
import com.valrivio.fuzeapp.domain.service.InviteServiceInterface;
import com.valrivio.fuzeapp.domain.service.MeetingsServiceInterface;
import com.valrivio.fuzeapp.domain.service.MeetingsUCServiceInterface;
import com.valrivio.fuzeapp.domain.service.PostboxServiceInterface;
import com.valrivio.fuzeapp.domain.service.PresenceServiceInterface;
import com.valrivio.fuzeapp.domain.service.RolodexServiceInterface;
import com.valrivio.fuzeapp.domain.service.ServiceHolderInterface;
import com.valrivio.fuzeapp.domain.service.SynapseServiceInterface;
import com.valrivio.fuzeapp.domain.service.TokenProvider;
import com.valrivio.fuzeapp.domain.service.WardenServiceInterface;

public final class NetworkManager implements ServiceHolderInterface {
	private AmazonS3ServiceInterface amazonS3Service;
    private ChatServiceInterface chatService;
    private CitadelServiceInterface citadelService;
    private ContactiveServiceInterface contactiveService;
    private FloppyServiceInterface floppyService;
    private GoogleMapsServiceInterface googleMapsService;
    private InviteServiceInterface inviteService;
    private MeetingsServiceInterface meetingsService;
    private MeetingsUCServiceInterface meetingsUCService;
    private PostboxServiceInterface postboxService;
    private PresenceServiceInterface presenceService;
    private RolodexServiceInterface rolodexService;
    private SynapseServiceInterface synapseService;
    private WardenServiceInterface wardenService;

    /**
     * The JVM creates the instance when SingletonHolder is first initialized, on the first call
     * here. Class initialization is thread-safe, so the instance is built once.
     */
    public static synchronized NetworkManager getInstance(){
        return SingletonHolder.getNetworkManager();
    }

	@Override public AmazonS3ServiceInterface getAmazonS3Service() {
		return amazonS3Service;
	}

	@Override
    public ChatServiceInterface getChatService(){
        return chatService;
    }

    @Override
    public CitadelServiceInterface getCitadelService(){
        return citadelService;
    }

    @Override
    public ContactiveServiceInterface getContactiveService() {
        return contactiveService;
    }

	@Override public FloppyServiceInterface getFloppyService() {
		return floppyService;
	}

	@Override public GoogleMapsServiceInterface getGoogleMapsService() {
		return googleMapsService;
	}

	@Override
    public InviteServiceInterface getInviteService(){
        return inviteService;
    }

    @Override
    public MeetingsServiceInterface getMeetingsService(){
        return meetingsService;
    }

    @Override
    public MeetingsUCServiceInterface getMeetingsUCService(){
        return meetingsUCService;
    }

    @Override
	public PostboxServiceInterface getPostboxService() {
		return postboxService;
	}

	@Override
	public PresenceServiceInterface getPresenceService(){
		return presenceService;
	}

	@Override
	public RolodexServiceInterface getRolodexService() {
		return rolodexService;
	}

	@Override public SynapseServiceInterface getSynapseService() {
		return synapseService;
	}

	@Override public WardenServiceInterface getWardenService() {
		return wardenService;
	}

	/**
	 * Must run before any getter is used. Each client is built with its own URL; most also receive
	 * the token provider, but the S3, maps and warden clients do not.
	 */
	public void init(String s3Url,
					 String chatBaseUrl,
					 String citadelBaseUrl,
					 String contactiveBaseUrl,
					 String floppyBaseUrl,
					 String inviteBaseUrl,
					 String meetingsBaseUrl,
					 String meetingsUCBaseUrl,
					 String presenceBaseUrl,
					 String wardenOauthUrl,
					 String wardenBaseUrl,
					 String postBoxBaseUrl,
					 String rolodexBaseUrl,
					 String synapseBaseUrl,
					 TokenProvider tokenProvider) {
		// The S3 client takes only its URL.
		amazonS3Service = new AmazonS3DataService(s3Url);
        chatService = new ChatDataService(chatBaseUrl, tokenProvider);
        citadelService = new CitadelDataServiceInterface(citadelBaseUrl, tokenProvider);
        contactiveService = new ContactiveDataServiceInterface(contactiveBaseUrl, tokenProvider);
        floppyService = new FloppyDataServiceInterface(floppyBaseUrl, tokenProvider);
        inviteService = new InviteDataService(inviteBaseUrl, tokenProvider);
        // The maps client is built with no URL and no token provider.
        googleMapsService = new GoogleMapsDataService();
        meetingsService = new MeetingsDataServiceInterface(meetingsBaseUrl, tokenProvider);
        meetingsUCService = new MeetingsUCDataServiceInterface(meetingsUCBaseUrl, tokenProvider);
        presenceService = new PresenceDataService(presenceBaseUrl, tokenProvider);
        // WardenDataService receives the base URL first and the OAuth URL second, the reverse of
        // init's parameter order, and gets no token provider.
        wardenService = new WardenDataService(wardenBaseUrl, wardenOauthUrl);
        postboxService = new PostboxDataServiceInterface(postBoxBaseUrl, tokenProvider);
        rolodexService = new RolodexDataService(rolodexBaseUrl, tokenProvider);
        synapseService = new SynapseDataService(synapseBaseUrl, tokenProvider);
    }
    
    /**
     * Initialization-on-demand holder: INSTANCE is created when this class is first touched, which
     * happens only inside getInstance.
     */
    private static class SingletonHolder {
        private static final NetworkManager INSTANCE = new NetworkManager();
        static NetworkManager getNetworkManager(){
            return INSTANCE;
        }
    }
}
