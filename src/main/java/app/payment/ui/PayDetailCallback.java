/*
 * Turns an API response into ObPrice objects appended to the PayDetail screen's list, then passes
 * the list to PayDetail.showPrices. An exception stops the loop but keeps the prices already
 * added. The finally block shows the prices in every case, even after a failure.
 */
package app.payment.ui;

import com.obsavan.mbivilia.payments.PayDetail;
import com.obsavan.mbivilia.user_models.ObPrice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import k6.p_2;

import app.nodes.m_2;

public final class PayDetailCallback implements p_2 {
  public final PayDetail activity;
  public final List prices;

  public PayDetailCallback(PayDetail payDetail, ArrayList list) {
    this.activity = payDetail;
    this.prices = list;
  }

  @Override
  public final void c(k6.c_2 apiError) {
  }

  @Override
  public final void a(k6.b_2 apiResponse) {
    PayDetail payDetail = this.activity;
    List list = this.prices;
    try {
      k6.a_2 children = apiResponse.a();
      Iterator iterator = children.j;
      ObPrice obPrice;
      while (iterator.hasNext()) {
        m_2 entry = (m_2) iterator.next();
        children.k.b.b(entry.a.j);
        obPrice = (ObPrice) t6.a_2.b(ObPrice.class, x6.i_2.n(entry.b).j.getValue());
        if (obPrice != null) {
          // Every parsed price gets Id 0, whatever Id the response carried.
          obPrice.Id = 0L;
          list.add(obPrice);
        }
      }
    } catch (Exception e1) {
    } finally {
      PayDetail.showPrices(payDetail, list);
    }
  }
}
