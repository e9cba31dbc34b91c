/*
 * Holds a contact's row id, an optional device contact id, and its name, email and phone. It can
 * be passed between Android components by Java serialization or as a Parcelable. Two contacts can
 * be compared on their reachable details alone, leaving out ids and name.
 */
package com.telvelix.mybirds.model.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * A breeder or buyer, optionally linked to a device contact by its lookup id.
 */
public class Contact implements Serializable, Parcelable {

    /**
     * Kept fixed so that serialized contacts stay readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 3816427097725930341L;

    private Long id;

    /** Id of the device contact, if linked. */
    private String contactId;

    private String name;
    private String email;
    private String phone;

    public Contact(Long id, String contactId, String name, String email, String phone) {
        this.id = id;
        this.contactId = contactId;
        this.name = name;
        this.email = email;
        this.phone = phone;
    }

    public Contact() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContactId() {
        return this.contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Same email and phone as the other contact.
     */
    public boolean equalsContactInfo(Contact other) {
        // Ids and name are ignored. TextUtils.equals treats two nulls as equal, so two contacts
        // with neither email nor phone match. The other contact's fields are read directly, so it
        // must not be null.
        return TextUtils.equals(email, other.email) && TextUtils.equals(phone, other.phone);
    }

    @Override
    public String toString() {
        // Returns only the name, which may be null.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes through writeValue so that a null id survives. The four strings use writeString,
        // which also carries null.
        dest.writeValue(this.id);
        dest.writeString(this.contactId);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.phone);
    }

    protected Contact(Parcel in) {
        // Reads must mirror writeToParcel exactly. If one read moved, the email could land in
        // name, for example.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.contactId = in.readString();
        this.name = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel source) {
            return new Contact(source);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
