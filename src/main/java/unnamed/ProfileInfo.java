/*
 * Holds a user's profile text fields: nickname, gender, location and signature.
 */
package unnamed;

public final class ProfileInfo {
    public String signature;
    public String gender;
    public String province;
    public String city;
    public String nickname;
}
