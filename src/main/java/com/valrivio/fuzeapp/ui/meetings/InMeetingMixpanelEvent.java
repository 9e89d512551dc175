package com.valrivio.fuzeapp.ui.meetings;

/**
 * Values of one in-meeting analytics event (an action in a meeting, such as sharing content,
 * inviting or changing the video layout). Every value may be null; MixPanelManager sends only the
 * non-empty ones.
 */
public class InMeetingMixpanelEvent {

    private final String action;
    private final String shareSource;
    private final String contentSource;
    private final String inviteSource;
    private final String inviteKind;
    private final String hostTenant;
    private final String promotionSource;
    private final String videoLayout;

    public InMeetingMixpanelEvent(String action, String shareSource, String contentSource, String inviteSource,
                                  String inviteKind, String hostTenant, String promotionSource, String videoLayout) {
        this.action = action;
        this.shareSource = shareSource;
        this.contentSource = contentSource;
        this.inviteSource = inviteSource;
        this.inviteKind = inviteKind;
        this.hostTenant = hostTenant;
        this.promotionSource = promotionSource;
        this.videoLayout = videoLayout;
    }

    public String getAction() {
        return action;
    }

    public String getShareSource() {
        return shareSource;
    }

    public String getContentSource() {
        return contentSource;
    }

    public String getInviteSource() {
        return inviteSource;
    }

    public String getInviteKind() {
        return inviteKind;
    }

    public String getHostTenant() {
        return hostTenant;
    }

    public String getPromotionSource() {
        return promotionSource;
    }

    public String getVideoLayout() {
        return videoLayout;
    }
}
