package api.client;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * {@link ApiOptions} that carry a {@link GoogleSignInAccount}.
 */
public interface SignInClientOptions extends ApiOptions {

  /**
   * Returns the {@link GoogleSignInAccount} of these options.
   */
  GoogleSignInAccount getSignInAccount();
}
