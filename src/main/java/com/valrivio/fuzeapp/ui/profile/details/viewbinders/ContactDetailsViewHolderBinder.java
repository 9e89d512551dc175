/*
 * Fills the contacts card of a profile screen with one row per phone, email, website string and
 * the first address of a contact. canBind must run first for the same contact: it builds
 * cardItems, and bindViewHolder then reads that shared list, inflates a row per item into the
 * card's LinearLayout and puts a one-pixel divider above each row. Each row is wired by item kind.
 * Phones get call and SMS or chat icons that lead to placeCall and startChat, emails get a mail
 * icon that leads to EmailUtils, and the address gets a map image that leads to openAddressInMap.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ngchat.ShowChatRequestedEvent;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.contact.content.Address;
import com.valrivio.fuzeapp.domain.model.contact.content.Email;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.domain.type.contact.PhoneType;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.ProfileViewHolderTypes;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.SimpleListCardViewHolder;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.ContactDetailsUtils;
import com.valrivio.fuzeapp.util.EmailUtils;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;
import com.valrivio.fuzeapp.util.maps.GoogleMapsAddressUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

class ContactDetailsViewHolderBinder implements ProfileBaseViewHolderBinder<ProfileContact> {
    private static final String logTag = LogUtils.makeLogTag("ContactDetailsViewHolderBinder");
    private static final LogUtils log = LogUtils.getInstance();

    private final Context context;
    private final ImageLoader imageLoader;
    /**
     * Mixed list of Phone, Email, String (website) and Address objects, in that order;
     * bindViewHolder picks a row layout by instanceof. It is replaced on every canBind that
     * returns true and kept as it was when canBind returns false.
     */
    private List<Object> cardItems;

    // This flag remove the SMS and Call button icons
    private boolean hideActionButtons;
    ContactDetailsViewHolderBinder(Context context, boolean hideActionButtons) {
        this.context = context;
        imageLoader = new ImageLoader(context);
        this.hideActionButtons = hideActionButtons;
    }

    @Override
    public final int getSupportedViewType() {
        return ProfileViewHolderTypes.SIMPLE_LIST;
    }

    @Override
    public final boolean canBind(ProfileContact model) {
        // Websites alone do not make the card bindable; a contact with only a URL gets false and
        // no card.
        if (model == null || (model.getEmails().isEmpty() && model.getPhones().isEmpty() && model.getAddresses().isEmpty())) {
            return false;
        } else {
            cardItems = new ArrayList<>();
            cardItems.addAll(model.getPhones());
            cardItems.addAll(model.getEmails());
            cardItems.addAll(model.getUrls());
            // Only the first address is shown
            Iterator<Address> iterator = model.getAddresses().iterator();
            // An empty address list simply adds nothing; any addresses after the first are
            // dropped.
            if (iterator.hasNext()) {
                cardItems.add(iterator.next());
            }
        }
        return true;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ProfileContact contact) {
        SimpleListCardViewHolder cardViewHolder = ((SimpleListCardViewHolder) holder);
        cardViewHolder.titleTextView.setText(context.getResources().getText(R.string.kcontacts).toString().toUpperCase());

        // ensure no existing views
        cardViewHolder.listView.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null == inflater) {
            // Without an inflater the card keeps its title and shows no rows.
            return;
        }
        // Walking backwards while inserting at index 0 keeps cardItems order from top to bottom.
        // For example, with [phone, email], the email row goes in first and gets its divider above
        // it; then the phone row and its divider go above that, giving divider, phone, divider,
        // email.
        for (int i = cardItems.size() - 1; i >= 0; i--) {
            // The context must be an Activity here or the cast throws; the parent only supplies
            // layout params, since the row is not attached until addView.
            final View rowView = inflater.inflate(R.layout.contactdetail_card, UiUtil.getParent((Activity) context), false);
            final ContactViewHolder contactHolder = new ContactViewHolder(rowView);
            if (cardItems.get(i) instanceof Phone) {

                bindPhone(contactHolder, (Phone) cardItems.get(i));
                // The row tag carries the formatted number that placeCall reads back when the call
                // icon or value is tapped.
                rowView.setTag(((Phone) cardItems.get(i)).getPhoneNumberFormatted());

                // Private numbers and builds without calling leave both icons in their layout
                // default state with no listeners.
                if (CallUtil.isCallFeatureEnabled() && !PhoneUtils.isPrivateNumber(((Phone) cardItems.get(i)).getPhoneNumberFormatted())) {
                    final Phone phone = ((Phone) cardItems.get(i));
                    // SMS is hidden only when the selected SIP account cannot send SMS and the
                    // contact is not a Fuze contact; the call icon's margins are then zeroed so it
                    // takes the freed space.
                    if (!SettingManager.getInstance().getSipAccountConfig().getSelectedSipAccount().isSmsEnabled()
                            && !contact.isFuzeContact()) {
                        removeIconMargins(contactHolder, contactHolder.callImageView);
                        contactHolder.smsIconImageView.setVisibility(View.GONE);

                    } else {
                        contactHolder.smsIconImageView.setVisibility(View.VISIBLE);
                        // Work numbers whose source is "tpn" get the message icon, all others the
                        // SMS icon; both open startChat.
                        if (PhoneType.work == phone.getType() && "tpn".equalsIgnoreCase(phone.getSource())) {
                            contactHolder.smsIconImageView.setImageResource(R.drawable.profile_message_button);
                        } else {
                            contactHolder.smsIconImageView.setImageResource(R.drawable.profile_sms_button);
                        }
                        contactHolder.smsIconImageView.setOnClickListener(phoneView -> {
                            startChat(phone, contact, phoneView);
                        });
                    }
                    contactHolder.callImageView.setImageResource(R.drawable.profile_call_button);
                    contactHolder.callImageView.setVisibility(View.VISIBLE);
                    // One listener serves the call icon and the number text, so a tap on either
                    // places the same call.
                    View.OnClickListener listener = callView -> {
                        placeCall(rowView, callView);
                    };
                    contactHolder.callImageView.setOnClickListener(listener);

                    // Allow calling if the value of the phone number is pressed.
                    contactHolder.value.setOnClickListener(listener);
                }
            } else if (cardItems.get(i) instanceof Email) {
                bindEmail(contactHolder, (Email) cardItems.get(i));
                // The address goes on both tappable views because the email handlers read it from
                // whichever view was clicked.
                contactHolder.callImageView.setTag(((Email) cardItems.get(i)).getAddress());
                contactHolder.value.setTag(((Email) cardItems.get(i)).getAddress());
                contactHolder.callImageView.setVisibility(View.VISIBLE);
                // Email rows show a single mail icon in the call slot, so its margins are dropped.
                removeIconMargins(contactHolder, contactHolder.callImageView);
                contactHolder.callImageView.setImageResource(R.drawable.profile_mail_button);
                contactHolder.callImageView.setOnClickListener(emailView -> {
                    sendEmailFromCard(holder, emailView);
                });
                contactHolder.value.setOnClickListener(emailView -> {
                    sendEmailFromValue(holder, emailView);
                });
            } else if (cardItems.get(i) instanceof Address) {
                bindAddress(contact, contactHolder, ((Address) cardItems.get(i)));
                // The row tag holds the address as a single line.
                rowView.setTag(((Address) cardItems.get(i)).getFormattedAddressOneLine());
            } else if (cardItems.get(i) instanceof String) {
                bindWebsite(contactHolder, (String) cardItems.get(i));
            }

            // Attach the ripple effect
            int[] attrs = new int[]{R.attr.selectableItemBackground};
            TypedArray typedArray = context.obtainStyledAttributes(attrs);
            // Resolves the theme's selectableItemBackground; an unresolved attribute yields 0.
            int backgroundResource = typedArray.getResourceId(0, 0);
            rowView.setBackgroundResource(backgroundResource);
            // The TypedArray must be recycled after reading.
            typedArray.recycle();

            cardViewHolder.listView.addView(rowView, 0);

            // Add the divider in between the items
            ImageView itemDivider = new ImageView(context);
            itemDivider.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int)UiUtil.convertDpToPixel(1, context)));
            itemDivider.setBackgroundColor(context.getResources().getColor(R.color.mutable_separator));
            cardViewHolder.listView.addView(itemDivider, 0);

            // Checked after all per-item wiring so that it wins over the visibility set above.
            if (hideActionButtons) {
                contactHolder.callImageView.setVisibility(View.GONE);
                contactHolder.smsIconImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The layout params are always read from callImageView, whatever view is passed, and then
     * assigned to imageView with all margins set to zero.
     */
    private void removeIconMargins(ContactViewHolder contactHolder, View imageView) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)contactHolder.callImageView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        imageView.setLayoutParams(params);
    }

    /**
     * Fills an email row: the address goes in the value, the type label is shown in proper case
     * only when a type exists, and the sub-line is always hidden.
     */
    private void bindEmail(final ContactViewHolder contactViewHolder, Email email) {
        contactViewHolder.value.setText(email.getAddress());
        if (email.getType() != null) {
            contactViewHolder.type.setText(StringUtils.wordToProperCase(ContactDetailsUtils.getEmailString(context, email.getType())));
            contactViewHolder.type.setVisibility(View.VISIBLE);
        } else {
            contactViewHolder.type.setVisibility(View.GONE);
        }
        contactViewHolder.valueSub.setVisibility(View.GONE);
    }

    /**
     * Private numbers show substitute text instead of the number. The type label is lowercased and
     * then proper-cased, and the extension appears under the number with an "x" prefix, so
     * extension 204 reads "x204".
     */
    private void bindPhone(final ContactViewHolder contactViewHolder, Phone phone) {
        if (PhoneUtils.isPrivateNumber(phone.getPhoneNumberFormatted())) {
            contactViewHolder.value.setText(PhoneUtils.getPrivateNumberText(phone.getPhoneNumberFormatted()));
        } else {
            contactViewHolder.value.setText(phone.getPhoneNumberFormatted());
        }

        if (phone.getType() != null) {
            String phoneType = ContactDetailsUtils.getPhoneString(context, phone.getType()).toLowerCase();
            contactViewHolder.type.setText(StringUtils.wordToProperCase(phoneType));
            contactViewHolder.type.setVisibility(View.VISIBLE);
        } else {
            contactViewHolder.type.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(phone.getExtension())) {
            contactViewHolder.valueSub.setVisibility(View.VISIBLE);
            contactViewHolder.valueSub.setText("x" + phone.getExtension());
        } else {
            contactViewHolder.valueSub.setVisibility(View.GONE);
        }
    }

    /**
     * Linkify turns the web address in the value text into a tappable link; the type reads as the
     * website label.
     */
    private void bindWebsite(ContactViewHolder contactViewHolder, String website) {
        contactViewHolder.value.setText(website);
        Linkify.addLinks(contactViewHolder.value, Linkify.WEB_URLS);
        contactViewHolder.type.setText(ResourceUtils.getString(R.string.lkid_website));
        contactViewHolder.type.setVisibility(View.VISIBLE);
        contactViewHolder.valueSub.setVisibility(View.GONE);
    }

    /**
     * Address rows use the multi-line addressValue view and hide the single-line value.
     */
    private void bindAddress(ProfileContact profileContact, final ContactViewHolder contactViewHolder, final Address address) {

        contactViewHolder.type.setText(StringUtils.wordToProperCase(context.getString(R.string.location_word)));
        contactViewHolder.value.setVisibility(View.GONE);

        contactViewHolder.addressValue.setVisibility(View.VISIBLE);
        String countryName = "";
        // Empty values and the literal text "null", in any case, both count as no country; the
        // same test is used for every address part below.
        if (TextUtils.isEmpty(address.getCountry()) || address.getCountry().equalsIgnoreCase("null")) {
            countryName = "";
        } else {
            try {
                // Looks up a string resource named "lkid_country_" plus the lowercased code, so a
                // code "US" becomes lkid_country_us. When no such resource exists the lookup
                // throws, and the raw code is shown instead.
                countryName = context.getString(context.getResources().getIdentifier("lkid_country_" + address.getCountry().toLowerCase(Locale.ROOT), "string", context.getPackageName()));
            } catch (Exception ex) {
                countryName = address.getCountry();
                log.error(logTag, "Country code has not been parsed " + countryName);
            }
        }

        // Builds the display text line by line, skipping absent parts. State and zip share a line:
        // with "1 Main St", "Springfield", "IL", "62701" and a country, the text is "1 Main
        // St\nSpringfield\nIL 62701\n" followed by the country.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(address.getAddress1()) && !address.getAddress1().equalsIgnoreCase("null")) {
            stringBuilder.append(address.getAddress1()).append("\n");
        }

        if (!TextUtils.isEmpty(address.getAddress2()) && !address.getAddress2().equalsIgnoreCase("null")) {
            stringBuilder.append(address.getAddress2()).append("\n");
        }

        if (!TextUtils.isEmpty(address.getCity()) && !address.getCity().equalsIgnoreCase("null")) {
            stringBuilder.append(address.getCity()).append("\n");
        }

        if (!TextUtils.isEmpty(address.getState()) && !address.getState().equalsIgnoreCase("null")) {
            stringBuilder.append(address.getState()).append(" ");
        }

        if (!TextUtils.isEmpty(address.getZip()) && !address.getZip().equalsIgnoreCase("null")) {
            stringBuilder.append(address.getZip()).append("\n");
        }

        if (!TextUtils.isEmpty(countryName)) {
            stringBuilder.append(countryName);
        }

        contactViewHolder.addressValue.setText(stringBuilder.toString());

        final GoogleMapsAddressUtils mapUtils = GoogleMapsAddressUtils.with(context, address);
        // Both coordinates must be nonzero to draw the map image at once; if either is 0, the
        // address is checked asynchronously first.
        if (address.getLongitude() != 0                  &&
            address.getLatitude()  != 0) {
            imageLoader.loadRoundedImage(contactViewHolder.cardMapImageView, mapUtils.getGoogleMapPicture(), 10);
            UiUtil.showView(contactViewHolder.cardMapImageView);

        } else {
            mapUtils.checkAddress(new GoogleMapsAddressUtils.CheckAddressCallback() {
                @Override
                public void onResult(boolean addressIsValid) {
                    if (addressIsValid) {
                        // The image load can throw when the activity is already gone by the time
                        // the callback arrives; the map view is then left as it was.
                        try {
                            int height = context.getResources().getDimensionPixelSize(R.dimen.card_map_height);
                            imageLoader.loadRoundedImage(contactViewHolder.cardMapImageView, mapUtils.getGoogleMapPicture(0, height), 10);
                            UiUtil.showView(contactViewHolder.cardMapImageView);

                        } catch (Exception ex) {
                            log.debug(logTag, "You cannot start a load for a destroyed activity");
                        }
                    } else {
                        // Hide the MapImage
                        UiUtil.hideView(contactViewHolder.cardMapImageView);
                    }
                }
            });
        }

        // The map image and the address text share one listener, so either tap opens the map.
        View.OnClickListener listener = addView -> {
            openAddressInMap(profileContact, addView);
        };

        contactViewHolder.cardMapImageView.setOnClickListener(listener);
        contactViewHolder.addressValue.setOnClickListener(listener);
    }

    /**
     * Always maps the contact's first address, which is the same one canBind put on the card. An
     * empty map string does nothing; otherwise an ACTION_VIEW intent is started with it.
     */
    private void openAddressInMap(ProfileContact profileContact, View addView) {
        GoogleMapsAddressUtils addressUtils = GoogleMapsAddressUtils.with(context, profileContact.getAddresses().get(0));
        String mapAddress = addressUtils.getAddressForMap();
        if (!TextUtils.isEmpty(mapAddress)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapAddress));
            context.startActivity(intent);
        }
    }

    private void startChat(Phone phone, ProfileContact profileContact, View view) {

        // The bind step already hides chat for private numbers; this repeats the check for any
        // caller.
        if (PhoneUtils.isPrivateNumber(phone.getPhoneNumberFormatted())) {
            // If the number is private then ignore this action.
            return;
        }

        String participantName = "";
        String formattedNumber = "";

        if (profileContact.getNames().size() > 0) {
            // The participant name is the full name of the first name entry, or "" when the
            // contact has no names.
            participantName = profileContact.getNames().get(0).getFullName();
        }

        // The chat gets the phone's original number, not the formatted one shown on the row.
        formattedNumber = phone.getOriginal();

        // Contacts with no chat data pass an empty chat account id.
        final String chatAccountId = (profileContact.getChats() != null) ? profileContact.getChats().getChatAccountID() : "";

        // Phones and tablets in portrait open a chat screen; tablets in landscape post a bus event
        // instead, for another part of the screen to handle.
        if (!UiUtil.isTabletAndInLandscape(context)) {
            context.startActivity(IntentUtils.buildIntentContactChatView(profileContact.getContactId(),
                    participantName, formattedNumber, chatAccountId, null, false));
        } else {
            BusProvider.getInstance().post(
                    new ShowChatRequestedEvent(profileContact.getContactId(),
                        participantName,
                        formattedNumber,
                        null,
                        chatAccountId,
                        null,
                        false)
            );
        }
    }

    /**
     * The number comes from the row tag set in bindViewHolder; "contactProfile" is passed along to
     * CallUtil with it.
     */
    private static void placeCall(View rowView, View callView) {
        CallUtil.call((String) rowView.getTag(), "contactProfile");
    }

    /**
     * Sends an email to the address stored on the tapped icon, passing the card's item view to
     * EmailUtils.
     */
    private void sendEmailFromCard(RecyclerView.ViewHolder holder, View emailView) {
        EmailUtils.sendTo(context, (String) emailView.getTag(), ((SimpleListCardViewHolder)holder).getItemView());
    }

    /**
     * Same as sendEmailFromCard, but reached by tapping the address text.
     */
    private void sendEmailFromValue(RecyclerView.ViewHolder holder, View emailView) {
        EmailUtils.sendTo(context, (String) emailView.getTag(), ((SimpleListCardViewHolder)holder).getItemView());
    }

    /**
     * Holds the views of one inflated row. A new holder is made per row on every bind, and its
     * fields are filled through the matching _ViewBinding class when ButterKnife.bind runs.
     */
    static class ContactViewHolder {
        @BindView(R.id.value)                  FuzeTextView value;
        @BindView(R.id.address_value)          FuzeTextView addressValue;
        @BindView(R.id.type)                   FuzeTextView type;
        @BindView(R.id.value_sub)              FuzeTextView valueSub;
        @BindView(R.id.sms_image)              ImageView    smsIconImageView;
        @BindView(R.id.card_map_imageview)     ImageView    cardMapImageView;
        @BindView(R.id.call_image)             ImageView    callImageView;

        ContactViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
