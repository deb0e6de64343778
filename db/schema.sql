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

CREATE TABLE activity_category (
    activity_category_id bigserial PRIMARY KEY,
    activity_category_name varchar(255),
    father_category_id bigint NOT NULL DEFAULT 0,
    activity_category_reserve integer NOT NULL DEFAULT 0
);

CREATE TABLE activity_status (
    activity_status_id bigserial PRIMARY KEY,
    activity_status_name varchar(255),
    activity_status_code bigint NOT NULL DEFAULT 0,
    reserved_ind boolean NOT NULL DEFAULT false
);

CREATE TABLE activity_status_relationship (
    id bigserial PRIMARY KEY,
    status_from_id bigint NOT NULL DEFAULT 0,
    status_to_id bigint NOT NULL DEFAULT 0
);

CREATE TABLE activity (
    activity_id bigserial PRIMARY KEY,
    event_id bigint NOT NULL DEFAULT 0,
    assigned_to_group integer NOT NULL DEFAULT 0,
    assigned_to_id bigint NOT NULL DEFAULT 0,
    creation_date bigint NOT NULL DEFAULT 0,
    creator_system_user_id bigint NOT NULL DEFAULT 0,
    related_customer_id bigint NOT NULL DEFAULT 0,
    sub_category_id bigint NOT NULL DEFAULT 0,
    subject varchar(255),
    description text,
    cell_number varchar(255),
    email_address varchar(255),
    activity_category_id bigint,
    activity_status_id bigint
);

CREATE TABLE city (
    city_id bigserial PRIMARY KEY,
    city_name varchar(255)
);

CREATE TABLE connection_persons (
    id bigserial PRIMARY KEY,
    first_name varchar(255),
    last_name varchar(255),
    address varchar(255),
    cell_number_1 varchar(255),
    cell_number_2 varchar(255),
    email varchar(255),
    home_phone_number varchar(255),
    event_id bigint NOT NULL DEFAULT 0
);

CREATE TABLE counters (
    counter_id bigint PRIMARY KEY,
    proposal_num bigint NOT NULL DEFAULT 0,
    contract_num bigint NOT NULL DEFAULT 0,
    invoice_num bigint NOT NULL DEFAULT 0,
    receipt_num bigint NOT NULL DEFAULT 0
);

CREATE TABLE customer (
    cust_id bigserial PRIMARY KEY,
    first_name varchar(255),
    last_name varchar(255),
    partner_name varchar(255),
    cell_number_1 varchar(255),
    cell_number_2 varchar(255),
    home_Phone_number varchar(255),
    email varchar(255),
    street varchar(255),
    street_num varchar(255),
    zip_code varchar(255),
    Id_number varchar(255),
    is_privileged integer NOT NULL DEFAULT 0,
    registration_date bigint NOT NULL DEFAULT 0,
    app_number varchar(50),
    city bigint
);

CREATE TABLE customer_extra_details (
    id bigserial PRIMARY KEY,
    event_id bigint NOT NULL DEFAULT 0,
    bride_name varchar(255),
    bride_birthday bigint NOT NULL DEFAULT 0,
    grome_name varchar(255),
    grome_birthday bigint NOT NULL DEFAULT 0
);

CREATE TABLE employe_in_event (
    id bigserial PRIMARY KEY,
    istatus integer NOT NULL DEFAULT 0,
    event_id bigint,
    system_user_id bigint
);

CREATE TABLE employe_per_event (
    id bigserial PRIMARY KEY,
    perGuest integer NOT NULL DEFAULT 0,
    quntity integer NOT NULL DEFAULT 0,
    remark text,
    profile_id bigint
);

CREATE TABLE event_extra_details (
    id bigserial PRIMARY KEY,
    remarks text,
    event_manager varchar(255),
    canopy varchar(255),
    number_start_dinners varchar(255),
    dinner_type varchar(255),
    koser_meals integer NOT NULL DEFAULT 0,
    event_eating_type varchar(255),
    buffet_number integer NOT NULL DEFAULT 0,
    espresso_bar integer NOT NULL DEFAULT 0,
    food_service_provider varchar(255),
    dj varchar(255),
    design varchar(255),
    rabi varchar(255),
    camera varchar(255),
    sound varchar(255),
    light varchar(255),
    after_party varchar(255),
    sent_feedback integer NOT NULL DEFAULT 0,
    preparation_photographer varchar(255),
    second_photographer varchar(255),
    preparation_video varchar(255),
    video_photographer varchar(255),
    flying_photographer varchar(255),
    magnet_photographer varchar(255),
    event_id bigint
);

CREATE TABLE event_menu (
    event_menu_id bigserial PRIMARY KEY,
    event_menu_group_id bigint NOT NULL DEFAULT 0,
    event_menu_item_id bigint NOT NULL DEFAULT 0,
    event_id bigint NOT NULL DEFAULT 0,
    event_menu_item_name varchar(255)
);

CREATE TABLE event_schedule (
    id bigserial PRIMARY KEY,
    Schedule_date bigint NOT NULL DEFAULT 0,
    Start_time varchar(255),
    End_time varchar(255),
    System_user_id bigint NOT NULL DEFAULT 0,
    remark text,
    Related_activty_id integer NOT NULL DEFAULT 0,
    alert_date bigint NOT NULL DEFAULT 0,
    event_id bigint,
    schedule_purpose bigint
);

CREATE TABLE events (
    event_id bigserial PRIMARY KEY,
    event_number varchar(255),
    Is_first_Arrival boolean NOT NULL DEFAULT false,
    date bigint NOT NULL DEFAULT 0,
    status integer NOT NULL DEFAULT 0,
    place varchar(255),
    optional_event_date varchar(255),
    closed_date bigint NOT NULL DEFAULT 0,
    event_start_time varchar(255),
    event_end_time varchar(255),
    number_of_people integer NOT NULL DEFAULT 0,
    extra_people integer NOT NULL DEFAULT 0,
    remarks text,
    Related_files_path varchar(255),
    System_user_id bigint NOT NULL DEFAULT 0,
    cancel_move_to varchar(255),
    cancel_reason text,
    customize_avl varchar(255),
    cust_id bigint,
    event_purpose bigint,
    how_arrive bigint
);

CREATE TABLE how_arrived (
    id bigserial PRIMARY KEY,
    arrive_name varchar(255)
);

CREATE TABLE invoices (
    id bigserial PRIMARY KEY,
    invoice_number bigint NOT NULL DEFAULT 0,
    invoice_status integer NOT NULL DEFAULT 0,
    invoice_printed integer NOT NULL DEFAULT 0,
    invoice_created_date bigint NOT NULL DEFAULT 0,
    invoice_deleted_date bigint NOT NULL DEFAULT 0,
    event_id bigint,
    proposal_id bigint
);

CREATE TABLE items (
    item_id bigserial PRIMARY KEY,
    Item_name varchar(255),
    amount double precision NOT NULL DEFAULT 0,
    description text,
    btree_item boolean NOT NULL DEFAULT false,
    ito_be_handle integer NOT NULL DEFAULT 0,
    item_group_id bigint
);

CREATE TABLE items_group (
    Item_group_id bigserial PRIMARY KEY,
    Item_group_name varchar(255),
    Item_group_menu integer NOT NULL DEFAULT 0
);

CREATE TABLE meeting_purpose (
    id bigserial PRIMARY KEY,
    meeting_purpose_name varchar(255),
    meeting_purpose_color varchar(255)
);

CREATE TABLE module (
    Module_id bigserial PRIMARY KEY,
    module_name varchar(255)
);

CREATE TABLE module_behavior (
    id bigserial PRIMARY KEY,
    behavior integer NOT NULL DEFAULT 0,
    module_id bigint,
    profile_id bigint
);

CREATE TABLE pages (
    page_id bigserial PRIMARY KEY,
    Page_path varchar(255),
    page_description varchar(255),
    page_name varchar(255)
);

CREATE TABLE payments (
    payment_id bigserial PRIMARY KEY,
    proposal_id bigint NOT NULL DEFAULT 0,
    payment_type integer NOT NULL DEFAULT 0,
    amount double precision NOT NULL DEFAULT 0,
    due_date bigint NOT NULL DEFAULT 0,
    advance_payment double precision NOT NULL DEFAULT 0,
    pay_status integer NOT NULL DEFAULT 0,
    cheque_number bigint NOT NULL DEFAULT 0,
    account_number bigint NOT NULL DEFAULT 0,
    bank_number bigint NOT NULL DEFAULT 0,
    bank_branch bigint NOT NULL DEFAULT 0,
    receipt_number bigint NOT NULL DEFAULT 0,
    Invoice_id bigint NOT NULL DEFAULT 0,
    event_id bigint
);

CREATE TABLE people_in_event (
    id bigserial PRIMARY KEY,
    proposal_id bigint NOT NULL DEFAULT 0,
    number_of_people integer NOT NULL DEFAULT 0,
    price integer NOT NULL DEFAULT 0,
    discount double precision NOT NULL DEFAULT 0,
    date bigint NOT NULL DEFAULT 0,
    remark text,
    total_amount double precision NOT NULL DEFAULT 0
);

CREATE TABLE place (
    place_id bigserial PRIMARY KEY,
    place_type integer NOT NULL DEFAULT 0,
    place_name varchar(255),
    place_address varchar(255),
    phone_1 varchar(255),
    phone_2 varchar(255),
    fax varchar(255),
    contact_person varchar(255),
    website_address varchar(255),
    email_address varchar(255),
    place_description text,
    place_remark text,
    place_price_from double precision NOT NULL DEFAULT 0,
    place_price_to double precision NOT NULL DEFAULT 0,
    kosher_type varchar(255)
);

CREATE TABLE place_customer (
    id bigserial PRIMARY KEY,
    price_from double precision NOT NULL DEFAULT 0,
    price_to double precision NOT NULL DEFAULT 0,
    remark text,
    send_to_customer integer NOT NULL DEFAULT 0,
    send_to_place integer NOT NULL DEFAULT 0,
    selectedPlace integer NOT NULL DEFAULT 0,
    date_updated bigint NOT NULL DEFAULT 0,
    cust_id bigint,
    place_id bigint,
    event_id bigint
);

CREATE TABLE profile (
    profile_id bigserial PRIMARY KEY,
    profile_name varchar(255),
    ishow_only_in_manage_event integer NOT NULL DEFAULT 0
);

CREATE TABLE proposal (
    proposal_id bigserial PRIMARY KEY,
    proposal_num bigint NOT NULL DEFAULT 0,
    status integer NOT NULL DEFAULT 0,
    remarks text,
    date bigint NOT NULL DEFAULT 0,
    discount double precision NOT NULL DEFAULT 0,
    tax_amount double precision NOT NULL DEFAULT 0,
    total_amount double precision NOT NULL DEFAULT 0,
    invoice_num bigint NOT NULL DEFAULT 0,
    event_id bigint
);

CREATE TABLE proposal_items (
    id bigserial PRIMARY KEY,
    proposal_id bigint NOT NULL DEFAULT 0,
    treeItemfather bigint NOT NULL DEFAULT 0,
    amount double precision NOT NULL DEFAULT 0,
    discount double precision NOT NULL DEFAULT 0,
    quantity integer NOT NULL DEFAULT 0,
    total_amount double precision NOT NULL DEFAULT 0,
    remark text,
    i_handle boolean NOT NULL DEFAULT false,
    item_order_num integer NOT NULL DEFAULT 0,
    item_id bigint
);

CREATE TABLE purpose_event (
    purpose_id bigserial PRIMARY KEY,
    purpose_event_name varchar(255)
);

CREATE TABLE special_date (
    id bigserial PRIMARY KEY,
    name varchar(255),
    date bigint NOT NULL DEFAULT 0
);

CREATE TABLE status (
    id bigserial PRIMARY KEY,
    status_name varchar(255)
);

CREATE TABLE system_users (
    id bigserial PRIMARY KEY,
    system_user_name varchar(255),
    password varchar(255),
    address varchar(255),
    phone_number varchar(255),
    all_inbox_meeting integer NOT NULL DEFAULT 0,
    signature text,
    email_address varchar(255),
    email_password varchar(255),
    profile_id bigint
);

CREATE TABLE tree_items (
    id bigserial PRIMARY KEY,
    tree_item_father bigint NOT NULL DEFAULT 0,
    discount double precision NOT NULL DEFAULT 0,
    quntity integer NOT NULL DEFAULT 0,
    description text,
    item_id bigint
);

CREATE TABLE profile_pages (
    page_id bigint NOT NULL,
    profile_id bigint NOT NULL,
    PRIMARY KEY (page_id, profile_id)
);

-- A customer with its event, its status name, city name, purpose name and place.
CREATE VIEW customer_event_view AS
SELECT e.event_id, c.cust_id, c.first_name, c.last_name, c.partner_name, c.cell_number_1, c.cell_number_2,
       c.home_phone_number, c.email, c.street, c.street_num, c.zip_code, c.app_number, c.is_privileged,
       c.registration_date, cy.city_name, e.event_number, e.is_first_arrival, e.date, e.status, s.status_name,
       e.place,
       (SELECT pc.place_id FROM place_customer pc
         WHERE pc.event_id = e.event_id AND pc.selectedplace = 1 ORDER BY pc.id LIMIT 1) AS place_id,
       e.closed_date, e.optional_event_date, e.event_start_time, e.event_end_time, e.system_user_id,
       e.customize_avl, e.remarks, pe.purpose_event_name
  FROM events e
  JOIN customer c ON c.cust_id = e.cust_id
  LEFT JOIN city cy ON cy.city_id = c.city
  LEFT JOIN status s ON s.id = e.status
  LEFT JOIN purpose_event pe ON pe.purpose_id = e.event_purpose;

-- A meeting with its purpose, the user who holds it and the customer of its event.
CREATE VIEW meeting_customer_view AS
SELECT es.id, es.schedule_date, es.schedule_purpose, mp.meeting_purpose_name, su.system_user_name,
       es.system_user_id, es.start_time, es.end_time, es.remark, es.event_id, c.cust_id, c.first_name,
       c.last_name, c.cell_number_1
  FROM event_schedule es
  LEFT JOIN meeting_purpose mp ON mp.id = es.schedule_purpose
  LEFT JOIN system_users su ON su.id = es.system_user_id
  LEFT JOIN events e ON e.event_id = es.event_id
  LEFT JOIN customer c ON c.cust_id = e.cust_id;

-- How each customer's events arrived, by the customer's registration date.
CREATE VIEW customer_arrive AS
SELECT c.registration_date, e.how_arrive
  FROM customer c
  JOIN events e ON e.cust_id = c.cust_id;

-- tax_exp_date 99999: the trial has not started; the first start stamps it.
INSERT INTO eos_config (id, tax, tax_exp_date) VALUES (1, 0, 99999);
INSERT INTO eos_ext_config (id, doc_type) VALUES (1, 0);
-- the running document numbers
INSERT INTO counters (counter_id) VALUES (1);
