/*
 * Holds the extra planning details of one event as a Serializable bean. It links to its Events
 * object by direct reference and carries free-text fields for staff, services and suppliers plus a
 * few int fields for counts and flags. Every String field starts as an empty string, so getters on
 * a fresh instance return "" rather than null. Only plain getters and setters run here, so no
 * field is checked against another.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

public class EventExtraDetails implements Serializable {
	/**
	 * The field name is capitalised, and setId writes it with Id = id, which works only because
	 * Java tells Id and id apart by case.
	 */
	private long Id;
	/**
	 * This field has the same name as its type. Java reads Events as the type in declarations and
	 * as this field in expressions, so setEvents assigns it with Events = events. Serializing this
	 * object also writes the linked Events object, which must therefore be Serializable or null.
	 */
	private Events Events; // Main Events Table
	private String remarks = "";
	private String event_manager = "";
	private String canopy = "";
	/**
	 * This is held as a String, not an int, so any text is accepted, and a caller doing arithmetic
	 * must parse it first.
	 */
	private String number_start_dinners = "";
	private String dinner_type = "";
	/**
	 * The int fields here default to 0 on a new instance, unlike the String fields, and nothing
	 * limits their range.
	 */
	private int koser_meals;
	private String event_eating_type = "";
	private int buffet_number;
	private int espresso_bar;
	private String food_service_provider = "";
	private String dj = "";
	private String design = "";
	private String rabi = "";
	private String camera = "";
	private String sound = "";
	private String light = "";
	private String after_party = "";
	/**
	 * This is an int rather than a boolean, so any value is stored as given.
	 */
	private int sent_feedback;
	private String preparation_photographer = "";
	private String second_photographer = "";
	private String preparation_video = "";
	private String video_photographer = "";
	private String flying_photographer = "";
	private String magnet_photographer = "";

	/**
	 * Getters return the field itself, so a value set to null by a caller comes back as null
	 * despite the empty-string default.
	 */
	public String getPreparation_photographer() {
		return preparation_photographer;
	}

	public void setPreparation_photographer(String preparation_photographer) {
		this.preparation_photographer = preparation_photographer;
	}

	public String getSecond_photographer() {
		return second_photographer;
	}

	public void setSecond_photographer(String second_photographer) {
		this.second_photographer = second_photographer;
	}

	public String getPreparation_video() {
		return preparation_video;
	}

	public void setPreparation_video(String preparation_video) {
		this.preparation_video = preparation_video;
	}

	public String getVideo_photographer() {
		return video_photographer;
	}

	public void setVideo_photographer(String video_photographer) {
		this.video_photographer = video_photographer;
	}

	public String getFlying_photographer() {
		return flying_photographer;
	}

	public void setFlying_photographer(String flying_photographer) {
		this.flying_photographer = flying_photographer;
	}

	public String getMagnet_photographer() {
		return magnet_photographer;
	}

	public void setMagnet_photographer(String magnet_photographer) {
		this.magnet_photographer = magnet_photographer;
	}

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	public Events getEvents() {
		return Events;
	}

	public void setEvents(Events events) {
		Events = events;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getEvent_manager() {
		return event_manager;
	}

	public void setEvent_manager(String event_manager) {
		this.event_manager = event_manager;
	}

	public String getCanopy() {
		return canopy;
	}

	public void setCanopy(String canopy) {
		this.canopy = canopy;
	}

	public String getNumber_start_dinners() {
		return number_start_dinners;
	}

	public void setNumber_start_dinners(String number_start_dinners) {
		this.number_start_dinners = number_start_dinners;
	}

	public String getDinner_type() {
		return dinner_type;
	}

	public void setDinner_type(String dinner_type) {
		this.dinner_type = dinner_type;
	}

	public int getKoser_meals() {
		return koser_meals;
	}

	public void setKoser_meals(int koser_meals) {
		this.koser_meals = koser_meals;
	}

	public String getEvent_eating_type() {
		return event_eating_type;
	}

	public void setEvent_eating_type(String event_eating_type) {
		this.event_eating_type = event_eating_type;
	}

	public int getBuffet_number() {
		return buffet_number;
	}

	public void setBuffet_number(int buffet_number) {
		this.buffet_number = buffet_number;
	}

	public int getEspresso_bar() {
		return espresso_bar;
	}

	public void setEspresso_bar(int espresso_bar) {
		this.espresso_bar = espresso_bar;
	}

	public String getFood_service_provider() {
		return food_service_provider;
	}

	public void setFood_service_provider(String food_service_provider) {
		this.food_service_provider = food_service_provider;
	}

	public String getDj() {
		return dj;
	}

	public void setDj(String dj) {
		this.dj = dj;
	}

	public String getDesign() {
		return design;
	}

	public void setDesign(String design) {
		this.design = design;
	}

	public String getRabi() {
		return rabi;
	}

	public void setRabi(String rabi) {
		this.rabi = rabi;
	}

	public String getCamera() {
		return camera;
	}

	public void setCamera(String camera) {
		this.camera = camera;
	}

	public String getSound() {
		return sound;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	public String getLight() {
		return light;
	}

	public void setLight(String light) {
		this.light = light;
	}

	public String getAfter_party() {
		return after_party;
	}

	public void setAfter_party(String after_party) {
		this.after_party = after_party;
	}

	public int getSent_feedback() {
		return sent_feedback;
	}

	public void setSent_feedback(int sent_feedback) {
		this.sent_feedback = sent_feedback;
	}
}
