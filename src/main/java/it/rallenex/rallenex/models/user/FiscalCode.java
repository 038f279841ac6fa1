/*
 * Personal data fields (names, birthday, gender, city and province) grouped as plain public
 * strings.
 */
package it.rallenex.rallenex.models.user;

public class FiscalCode {

    public String first_name;
    public String last_name;
    public String birthday;
    public String gender;
    public String city;
    public String province;

}
