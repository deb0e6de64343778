/*
 * Tests proposals from creation to payment, and the shared number counters. The setup inserts a
 * city, a customer living there, an event, an item group and an item with amount 40, so that
 * items, invoices and payments have real rows to join. cleanUp deletes the customer and then the
 * rows the customer and item depended on. The long test takes one event's proposals through items,
 * totals, contract status, invoice and payments. The other two check how counters hand out
 * numbers, from one caller and from two threads at once.
 */
package com.bravedex.hibernate.structure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bravedex.TestDb;
import com.bravedex.hibernate.Counters;
import com.bravedex.hibernate.Invoices;
import com.bravedex.hibernate.Payments;
import com.bravedex.hibernate.Proposal;
import com.bravedex.hibernate.ProposalItems;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ProposalsTest {

	private long city, cust, event, item, group;
	private final ProposalManager pmng = new ProposalManager();

	@Before
	public void eventAndItem() throws Exception {
		city = TestDb.insert("insert into city (city_name) values ('Acre') returning city_id");
		cust = TestDb.insert("insert into customer (first_name, last_name, city) values ('Ora', 'Proposer', ?) returning cust_id", city);
		event = TestDb.insert("insert into events (cust_id, status) values (?, 1) returning event_id", cust);
		group = TestDb.insert("insert into items_group (item_group_name) values ('Drinks') returning item_group_id");
		item = TestDb.insert("insert into items (item_name, amount, item_group_id, ito_be_handle) values ('Wine', 40, ?, 1) returning item_id", group);
	}

	@After
	public void cleanUp() throws Exception {
		TestDb.deleteCustomer(cust);
		TestDb.exec("delete from items where item_id=?", item);
		TestDb.exec("delete from items_group where item_group_id=?", group);
		TestDb.exec("delete from city where city_id=?", city);
	}

	@Test
	public void itemsTotalsContractInvoiceAndPayments() throws Exception {
		// The counter is read before the proposal is created, and the proposal must carry that
		// same number. Creation therefore takes the current value, not the next one.
		long number = CounterManager.instance().getCounter().getProposal_num();
		long proposal = pmng.createAndStoreProposal(event);
		Proposal p = pmng.getProposal(proposal);
		assertEquals(1, p.getStatus());
		assertEquals(number, p.getProposal_num());

		long first = pmng.createAndStoreProposalItem(proposal, 0, item, 40, 10, 3, 110, "red");
		pmng.createAndStoreProposalItem(proposal, 0, item, 40, 0, 2, 80, "white");
		// The update replaces the first item's 10 and 110 with 20 and 100. The totals below rely
		// on these new values.
		assertTrue(pmng.updateAndStoreProposalItem(first, proposal, 0, item, 40, 20, 3, 100, "red"));
		List items = pmng.getProposalItems(proposal);
		assertEquals(2, items.size());
		assertEquals("Wine", ((ProposalItems) items.get(0)).getItems().getItem_name());
		// 180 is the two item totals, 100 + 80. The discount 20 is the first item's 20 plus the
		// second item's 0.
		assertEquals(180, pmng.getTotalAmountOfItemPerProposal(proposal), 0.001);
		assertEquals(20, pmng.getTotalAmountOfDiscountItemPerProposal(proposal), 0.001);
		assertEquals(2, pmng.getProposalOpenItems(proposal).size());
		// Marking the first item handled leaves only the second among the open items.
		pmng.updateProposalItemHandle(first, true);
		assertEquals(1, pmng.getProposalOpenItems(proposal).size());

		pmng.updateProposalAmount(proposal, 20, 30.6, 180);
		// Status 3 is the one that getCustContractProposal and getContractProposal then find for
		// this event.
		pmng.updateProposalStatus(proposal, event, 3);
		Proposal contract = pmng.getCustContractProposal(event);
		assertEquals(30.6, contract.getTax_amount(), 0.001);
		assertEquals(1, pmng.getContractProposal(event).size());
		// a contract dated before now is open, one dated in 2031 is not
		assertTrue(pmng.getOpenContractProposal().stream().anyMatch(c -> ((Proposal) c).getid() == proposal));
		// Moving the proposal's date to 1950000000 seconds, later than the current time, takes it
		// out of the open contracts.
		pmng.updateProposalDate(proposal, 1950000000L);
		assertFalse(pmng.getOpenContractProposal().stream().anyMatch(c -> ((Proposal) c).getid() == proposal));

		long other = pmng.createAndStoreProposal(event);
		// Only non-contract proposals of the event change. other, still at its starting status 1,
		// becomes 4, while the contract keeps status 3.
		assertTrue(pmng.setDeleteStatusToNonContractProposal(event));
		assertEquals(4, pmng.getProposal(other).getStatus());
		assertEquals(1, pmng.getEventProposalByStatus(event, 3).size());

		long invoiceNumber = CounterManager.instance().getInvoiceNumber();
		new InvoiceManager().createAndStoreInvoice(event, invoiceNumber, proposal);
		pmng.updateProposalInvoiceNum(proposal, invoiceNumber);
		Invoices invoice = new InvoiceManager().getInvoice(invoiceNumber);
		// getInvoice is expected to reach the customer's city through the invoice's event. The
		// setup links the customer to a city for this check.
		assertEquals("Acre", invoice.getEvents().getCustomer().getCity().getCity_name());
		assertEquals(180, invoice.getProposal().getTotal_amount(), 0.001);
		assertEquals(1, new InvoiceManager().getInvoiceDetails(proposal).size());
		// an invoice is dated when it is created
		long now = System.currentTimeMillis() / 1000;
		assertTrue(new InvoiceManager().getInvoiceBetweenDates(now - 60, now + 60).stream()
				.anyMatch(i -> ((Invoices) i).getInvoice_number() == invoiceNumber));

		// The last argument, 10000, is the guests' amount that getTotalNeedToPayPerEvent adds to
		// the item total: 180 + 10000 = 10180.
		new PeopleInEventManager().createAndStoreEvent(proposal, 100, 100, 0, 0, "", 10000);
		PaymentManager paymng = new PaymentManager();
		long receipt = CounterManager.instance().getReceiptNumber();
		// The receipt number is taken from the counter and stored with the payment, so
		// getReceiptInfo can find the payment by it.
		paymng.createAndStorePayment(proposal, event, 1, 1, 1800000000L, 0, 0, 0, 5000, 0, invoiceNumber, receipt, 0);
		Payments pay = (Payments) paymng.getPaymentByEvent(event).get(0);
		assertEquals(5000, paymng.getPayment(pay.getId()).getAmount(), 0.001);
		assertEquals(1, paymng.getReceiptInfo(receipt, event).size());
		assertEquals(10180, paymng.getTotalNeedToPayPerEvent(event), 0.001);
		assertEquals(20, paymng.getTotalDiscountPerEvent(event), 0.001);
		// a second contract with guests and no items adds its guests alone
		long guests = pmng.createAndStoreProposal(event);
		new PeopleInEventManager().createAndStoreEvent(guests, 30, 30, 0, 0, "", 300);
		pmng.updateProposalStatus(guests, event, 3);
		// 10180 + 300 = 10480. The discount stays 20 because the new contract has no items.
		assertEquals(10480, paymng.getTotalNeedToPayPerEvent(event), 0.001);
		assertEquals(20, paymng.getTotalDiscountPerEvent(event), 0.001);

		assertTrue(pmng.deleteProposalItem(proposal, first, item));
		assertEquals(1, pmng.getProposalItems(proposal).size());
		// an item, proposal or payment that is not there is an error, not null
		assertThrows(IndexOutOfBoundsException.class, () -> pmng.getProposalItem(first));
		assertThrows(IndexOutOfBoundsException.class, () -> pmng.getProposal(-1));
		assertThrows(IndexOutOfBoundsException.class, () -> paymng.getPayment(-1));
	}

	@Test
	public void countersGiveTheNextNumbers() throws Exception {
		// a manager made with its constructor before instance() was ever called
		java.lang.reflect.Field single = CounterManager.class.getDeclaredField("_instance");
		single.setAccessible(true);
		// Clearing the static _instance field through reflection means the constructor below runs
		// with no singleton made yet, which is the state under test.
		single.set(null, null);
		CounterManager counters = new CounterManager();
		Counters before = counters.getCounter();
		// Proposal, contract and invoice numbers are handed out at their stored value, and the
		// stored counter then moves on by one. The after checks confirm this for proposal and
		// invoice.
		assertEquals(before.getProposal_num(), counters.getProposalNumber());
		// taking a number leaves the session factory open
		assertFalse(HibernateUtil.getSessionFactory().isClosed());
		assertEquals(before.getContract_num(), counters.getContractNumber());
		assertEquals(before.getInvoice_num(), counters.getInvoiceNumber());
		// the receipt number is counted up before it is given
		assertEquals(before.getReceipt_num() + 1, counters.getReceiptNumber());
		Counters after = counters.getCounter();
		assertEquals(before.getProposal_num() + 1, after.getProposal_num());
		assertEquals(before.getInvoice_num() + 1, after.getInvoice_num());
		assertEquals(before.getReceipt_num() + 1, after.getReceipt_num());
	}

	@Test
	public void twoUsersTakingNumbersAtOnceGetDifferentOnes() throws Exception {
		Set<Long> numbers = ConcurrentHashMap.newKeySet();
		// The latch holds both users until countDown, so their twenty calls each overlap as far as
		// the pool allows.
		CountDownLatch start = new CountDownLatch(1);
		Callable<Void> user = () -> {
			start.await();
			for (int i = 0; i < 20; i++) numbers.add(CounterManager.instance().getInvoiceNumber());
			return null;
		};
		ExecutorService pool = Executors.newFixedThreadPool(2);
		Future<Void> first = pool.submit(user), second = pool.submit(user);
		start.countDown();
		first.get();
		second.get();
		pool.shutdown();
		// 40 distinct numbers from 2 × 20 calls means no number was given out twice.
		assertEquals(40, numbers.size());
	}
}
