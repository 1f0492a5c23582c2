package unnamed;

/**
 * Stand-in for the QQ sign-in SDK's error (not served by any registry): what a failed sign-in
 * reports. The app reads none of its members.
 */
public class AuthError {
}
