/*
 * Holds one set of application-wide settings in a single Serializable object. It covers a tax rate
 * with its dates, company identity and contact fields, a logo path, two int switches for rounding
 * and for prices including tax, and header and footer texts for contracts, receipts, proposals and
 * menus. Each field has its own getter and setter, and none of them checks or converts the value.
 * Any consistency between fields, such as between the tax dates, has to be kept by the code that
 * fills the object.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

public class EosConfig implements Serializable {
	private long id;
	/**
	 * The rate defaults to 0, so an instance whose tax was never set adds no tax. It is held as a
	 * double, so any rounding of amounts computed from it happens outside this class.
	 */
	private double tax = 0;
	private String company_name;
	private String company_address;
	private String comapny_busniess_number;
	/**
	 * The explicit 0 matches the default for a long. This value is numeric, while
	 * comapny_busniess_number above is a String, so only the latter keeps leading zeros.
	 */
	private long comany_tik_nikoi_number = 0;
	private String company_manager;
	private String company_phone_number;
	private String company_fax_number;
	private String company_web_site;
	private String company_email;
	private String company_logo_path;
	/**
	 * The three tax dates are bare longs with no unit fixed here, and no setter checks that
	 * tax_start_date comes before tax_end_date.
	 */
	private long tax_start_date;
	private long tax_end_date;
	/**
	 * This is an int flag rather than a boolean, and the class gives its values no meaning.
	 * Readers must agree on the encoding with the code that sets it.
	 */
	private int round_agorot;
	/**
	 * This is also an int rather than a boolean, with no range check, so values other than 0 and 1
	 * are stored as given.
	 */
	private int price_include_tax;
	private long tax_exp_date;

	public String getCompany_name() {
		return company_name;
	}

	/**
	 * @return the price_include_tax
	 */
	public int getPrice_include_tax() {
		return price_include_tax;
	}

	/**
	 * @param price_include_tax
	 *            the price_include_tax to set
	 */
	public void setPrice_include_tax(int price_include_tax) {
		this.price_include_tax = price_include_tax;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getCompany_address() {
		return company_address;
	}

	public void setCompany_address(String company_address) {
		this.company_address = company_address;
	}

	public String getComapny_busniess_number() {
		return comapny_busniess_number;
	}

	public void setComapny_busniess_number(String comapny_busniess_number) {
		this.comapny_busniess_number = comapny_busniess_number;
	}

	public long getComany_tik_nikoi_number() {
		return comany_tik_nikoi_number;
	}

	public void setComany_tik_nikoi_number(long comany_tik_nikoi_number) {
		this.comany_tik_nikoi_number = comany_tik_nikoi_number;
	}

	public String getCompany_manager() {
		return company_manager;
	}

	public void setCompany_manager(String company_manager) {
		this.company_manager = company_manager;
	}

	public String getCompany_phone_number() {
		return company_phone_number;
	}

	public void setCompany_phone_number(String company_phone_number) {
		this.company_phone_number = company_phone_number;
	}

	public String getCompany_fax_number() {
		return company_fax_number;
	}

	public void setCompany_fax_number(String company_fax_number) {
		this.company_fax_number = company_fax_number;
	}

	public String getCompany_web_site() {
		return company_web_site;
	}

	public void setCompany_web_site(String company_web_site) {
		this.company_web_site = company_web_site;
	}

	public String getCompany_email() {
		return company_email;
	}

	public void setCompany_email(String company_email) {
		this.company_email = company_email;
	}

	public String getCompany_logo_path() {
		return company_logo_path;
	}

	public void setCompany_logo_path(String company_logo_path) {
		this.company_logo_path = company_logo_path;
	}

	public long getTax_start_date() {
		return tax_start_date;
	}

	public void setTax_start_date(long tax_start_date) {
		this.tax_start_date = tax_start_date;
	}

	public long getTax_end_date() {
		return tax_end_date;
	}

	public void setTax_end_date(long tax_end_date) {
		this.tax_end_date = tax_end_date;
	}

	public int getRound_agorot() {
		return round_agorot;
	}

	public void setRound_agorot(int round_agorot) {
		this.round_agorot = round_agorot;
	}

	/**
	 * contract_header_text
	 */
	private String contract_header_text;
	/**
	 * These document texts, like the company fields, default to null, unlike tax, so code that
	 * prints them must handle an unset header or footer. Declaring them among the methods has no
	 * effect on behavior.
	 */
	private String contract_footer_text;
	private String receipt_header_text;
	private String receipt_footer_text;
	/**
	 * The proposal and menu fields use "head" where contract and receipt use "header", which fixes
	 * the accessor names getProposal_head_text and getMenu_head_text. Renaming the fields would
	 * rename these methods for every caller.
	 */
	private String proposal_head_text;
	private String proposal_footer_text;
	private String menu_head_text;
	private String menu_footer_text;

	public String getContract_header_text() {
		return contract_header_text;
	}

	public void setContract_header_text(String contract_header_text) {
		this.contract_header_text = contract_header_text;
	}

	public String getContract_footer_text() {
		return contract_footer_text;
	}

	public void setContract_footer_text(String contract_footer_text) {
		this.contract_footer_text = contract_footer_text;
	}

	public String getReceipt_header_text() {
		return receipt_header_text;
	}

	public void setReceipt_header_text(String receipt_header_text) {
		this.receipt_header_text = receipt_header_text;
	}

	public String getReceipt_footer_text() {
		return receipt_footer_text;
	}

	public void setReceipt_footer_text(String receipt_footer_text) {
		this.receipt_footer_text = receipt_footer_text;
	}

	public String getProposal_head_text() {
		return proposal_head_text;
	}

	public void setProposal_head_text(String proposal_head_text) {
		this.proposal_head_text = proposal_head_text;
	}

	public String getProposal_footer_text() {
		return proposal_footer_text;
	}

	public void setProposal_footer_text(String proposal_footer_text) {
		this.proposal_footer_text = proposal_footer_text;
	}

	/**
	 * Returns the raw rate as stored. Nothing here ties it to the tax dates, so a caller that
	 * wants the rate for a given moment must check those dates itself.
	 */
	public double getTax() {
		return tax;
	}

	public void setTax(double tax) {
		this.tax = tax;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @return the menu_head_text
	 */
	public String getMenu_head_text() {
		return menu_head_text;
	}

	/**
	 * @param menu_head_text
	 *            the menu_head_text to set
	 */
	public void setMenu_head_text(String menu_head_text) {
		this.menu_head_text = menu_head_text;
	}

	/**
	 * @return the menu_footer_text
	 */
	public String getMenu_footer_text() {
		return menu_footer_text;
	}

	/**
	 * @param menu_footer_text
	 *            the menu_footer_text to set
	 */
	public void setMenu_footer_text(String menu_footer_text) {
		this.menu_footer_text = menu_footer_text;
	}

	/**
	 * @return the tax_exp_date
	 */
	public long getTax_exp_date() {
		return tax_exp_date;
	}

	/**
	 * @param tax_exp_date
	 *            the tax_exp_date to set
	 */
	public void setTax_exp_date(long tax_exp_date) {
		this.tax_exp_date = tax_exp_date;
	}

}
