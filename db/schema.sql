-- The schema of the events database (PostgreSQL).
-- psql -h 127.0.0.1 -U postgres -d events -f db/schema.sql

CREATE TABLE eos_config (
    id bigint PRIMARY KEY,
    tax double precision NOT NULL DEFAULT 0,
    company_name varchar(255),
    company_address varchar(255),
    comapny_busniess_number varchar(50),
    comany_tik_nikoi_number bigint NOT NULL DEFAULT 0,
    company_manager varchar(255),
    company_phone_number varchar(50),
    company_fax_number varchar(50),
    company_web_site varchar(255),
    company_email varchar(255),
    company_logo_path varchar(255),
    tax_start_date bigint NOT NULL DEFAULT 0,
    tax_end_date bigint NOT NULL DEFAULT 0,
    round_agorot integer NOT NULL DEFAULT 0,
    price_include_tax integer NOT NULL DEFAULT 0,
    tax_exp_date bigint NOT NULL DEFAULT 0,
    contract_header_text text,
    contract_footer_text text,
    receipt_header_text text,
    receipt_footer_text text,
    proposal_head_text text,
    proposal_footer_text text,
    menu_head_text text,
    menu_footer_text text
);

CREATE TABLE eos_ext_config (
    id integer PRIMARY KEY,
    mail_user_name varchar(255),
    mail_user_password varchar(255),
    mail_host varchar(255),
    mail_from varchar(255),
    mail_host_port varchar(10),
    sms_api varchar(255),
    sms_user_name varchar(255),
    sms_user_password varchar(255),
    doc_type integer NOT NULL DEFAULT 0
);

-- tax_exp_date 99999: the trial has not started; the first start stamps it.
INSERT INTO eos_config (id, tax, tax_exp_date) VALUES (1, 0, 99999);
INSERT INTO eos_ext_config (id, doc_type) VALUES (1, 0);
