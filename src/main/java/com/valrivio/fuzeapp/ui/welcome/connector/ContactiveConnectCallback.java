/*
 * Callback interface whose single method receives a ContactiveResponse wrapping a User.
 */
package com.valrivio.fuzeapp.ui.welcome.connector;

import com.valrivio.fuzeapp.domain.model.contactive.User;
import com.valrivio.fuzeapp.domain.response.ContactiveResponse;

public interface ContactiveConnectCallback {
  void onContactiveResponse(ContactiveResponse<User> response);
}
