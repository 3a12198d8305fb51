/*
 * Mutable bean holding id, name and role strings, each null until set. It has no Gson annotations,
 * is not Serializable, and never checks the role's value.
 */
package com.syvinor.shake.internal.domain.models;

/**
 * A participant of the chat.
 */
public final class ChatParticipant {
    private String id;
    private String name;
    private String role;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
