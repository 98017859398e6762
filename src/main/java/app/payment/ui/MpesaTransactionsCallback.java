/*
 * Collects transactions from an API response into the list the MpesaTransactions screen passed in,
 * then asks that screen to show them. Each child entry is converted to an ObTransaction2 and
 * appended. When the list is non-empty, the whole ObTransaction2 box is cleared and refilled with
 * it.
 */
package app.payment.ui;

import androidx.activity.n_2;

import com.obsavan.mbivilia.payments.MpesaTransactions;
import com.obsavan.mbivilia.user_models.ObTransaction2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import k6.p_2;

import app.nodes.m_2;

public final class MpesaTransactionsCallback implements p_2 {
  public final MpesaTransactions activity;
  public final List transactionList;

  public MpesaTransactionsCallback(MpesaTransactions mpesaTransactions, ArrayList list) {
    this.activity = mpesaTransactions;
    this.transactionList = list;
  }

  @Override
  public final void c(k6.c_2 apiError) {
  }

  @Override
  public final void a(k6.b_2 apiResponse) {
    // A null b() skips everything, including the showTransactions call.
    if (apiResponse.b() != null) {
      k6.a_2 children = apiResponse.a();
      Iterator iterator = children.j;
      List list = this.transactionList;
      while (iterator.hasNext()) {
        m_2 entry = (m_2) iterator.next();
        children.k.b.b(entry.a.j);
        list.add((ObTransaction2) t6.a_2.b(ObTransaction2.class, x6.i_2.n(entry.b).j.getValue()));
      }
      // replace the stored transactions with the fetched ones
      if (list.size() > 0) {
        n_2.j.boxFor(ObTransaction2.class).removeAll();
        n_2.j.boxFor(ObTransaction2.class).put(list);
      }
      this.activity.showTransactions();
    }
  }
}
